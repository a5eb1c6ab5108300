package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.core.ZalsavioApiClient
import batch.actions.BatchActionsRepository
import app.shipment.api.ShipmentApiClient
import app.zalsavio.shipment.ShipmentRepository
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import app.batch.order.viewmodel.CollectionUtils
import api.response.BaseFragment
import api.response.ClusterMarkerRenderer
import api.response.MapMarker
import api.response.ShipmentResponse
import app.filter.list.ChallengeListAdapter
import app.filter.list.SelectedShipment
import app.filter.list.SourceAdapter
import app.mobile.core.base.features.my.pool.adapters.PoolItemClickListener
import app.shipment.model.Campaign
import app.shipment.model.ChallengeFilter
import app.shipment.model.ChecklistItem
import app.shipment.model.Organization
import app.shipment.model.Shipment
import app.ui.common.state.OrderSelection
import app.ui.common.state.PoolSelection
import app.mypool.holder.MyPoolAdapter
import app.mypool.listeners.ApplyFilterClickListener
import app.mypool.listeners.CameraIdleListener
import app.mypool.listeners.CameraUpdateRunnable
import app.mypool.listeners.CameraUpdateRunnable2
import app.mypool.listeners.ClusterItemClickListener
import app.mypool.listeners.FabShowClickListener
import app.mypool.listeners.FilterClickListener
import app.mypool.listeners.HideSearchViewRunnable
import app.mypool.listeners.LastLocationListener
import app.mypool.listeners.MapClickListener
import app.mypool.listeners.MyPoolStateHandler
import app.mypool.listeners.MyPoolStateObserver
import app.mypool.listeners.MyPoolStateObserver2
import app.mypool.listeners.MyPoolToScanItemsDirections
import app.mypool.listeners.OptimalRouteClickListener
import app.mypool.listeners.RecyclerToggleClickListener
import app.mypool.listeners.RefreshClickListener
import app.mypool.listeners.RefreshClickListener2
import app.mypool.listeners.ResetFilterClickListener
import app.mypool.listeners.ShowOrdersClickListener
import app.mypool.listeners.SortClickListener
import app.mypool.listeners.ToggleListClickListener
import app.order.ui.OrderDetailsPresenter
import app.otp.dialog.CancelDialogFunction
import app.otp.dialog.ConfirmClickListener2
import app.otp.dialog.DialogActionListener
import app.otp.dialog.DialogFactory
import app.pool.view.MyPoolViewModel
import app.pool.view.BusRouteRepository
import app.scan.items.ScanItemsViewModel
import app.scan.items.ScanItemsViewModelFactory
import app.settings.MarkerIconFactory
import app.settings.SharedPrefs
import app.util.AppUtils
import com.galvevik.mpossdk.api.MPOSService
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment
import org.json.JSONObject
import java.util.Locale
import java.util.Objects
import kotlin.math.roundToInt

/**
 * Shows the user's pool both as a list and as map markers, and receives map-ready and marker-click
 * callbacks. Handler state in the companion is shared across instances.
 *
 * The fragment passes itself to getMapAsync and to setOnMarkerClickListener, so it implements the
 * callback interfaces those calls expect.
 */
class MyPoolFragment : BaseFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {
    /**
     * Passed to ViewModelProvider in onCreateView as the factory for poolViewModel. It is built
     * once per fragment instance over ZalsavioApiClient.getInstance(), so it outlives a destroyed
     * and recreated view.
     */
    private val mainPresenter: BusRouteRepository =
        BusRouteRepository(ShipmentApiClient(ZalsavioApiClient.getInstance()))

    /**
     * Factory for batchViewModel, built over a BatchActionsRepository that shares the same API
     * client instance as the other two factories.
     */
    val filterViewModelFactory: BatchViewOrderViewModelFactory =
        BatchViewOrderViewModelFactory(BatchActionsRepository(ZalsavioApiClient.getInstance()))
    /**
     * Assigned in onCreateView and used by fetchPool, by the OTP and payment dialogs and by the
     * soft POS result. Reading it before onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var poolViewModel: MyPoolViewModel
    /**
     * Assigned in onCreateView, then handed to orderAdapter.sessionStore and observed in
     * onViewCreated, which therefore must run after onCreateView.
     */
    lateinit var batchViewModel: BatchViewOrderViewModel
    /**
     * Factory for scanItemsViewModel. That view model is the one advanceStatus and the OTP
     * validation handler use to dispatch or deliver a shipment directly, without the scan screen.
     */
    private val mapViewModelFactory: ScanItemsViewModelFactory =
        ScanItemsViewModelFactory(ShipmentRepository(ZalsavioApiClient.getInstance()))
    /**
     * Used for direct dispatch and delivery calls; its state is observed through
     * MyPoolStateObserver2 in onViewCreated.
     */
    lateinit var scanItemsViewModel: ScanItemsViewModel
    /**
     * Set only in onMapReady. Every drawing path needs it to be set first, because reading a
     * lateinit before assignment throws: the pool rebuild's camera move, selectPoolItem,
     * drawRouteBetween, the STATE_HIDDEN callback and the scroll and search listeners.
     */
    lateinit var mMap: GoogleMap
    /**
     * Created in onCreateView and queried once for the last known location in onMapReady.
     */
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    /**
     * Passed to bottomSheetHelper.onLocationChanged when selectPoolItem opens a non-batch order.
     * It must be assigned before that call, or the read throws.
     */
    lateinit var lastLocation: Location

    /**
     * Its keys are the ids compared with each pool response to decide whether anything new
     * arrived. It is cleared before a full rebuild. Keys are compared with the adapter item ids
     * during scroll, so each key is expected to equal its value's id as a string.
     */
    @JvmField
    var itemsByKey: HashMap<String, Shipment> = HashMap()
    /**
     * Built with this fragment as its owner. Its list holds the cards in the order they were
     * added, and the scroll listener indexes this list by adapter position.
     */
    @JvmField
    val orderAdapter = MyPoolAdapter(this)
    /**
     * The fade-in loaded in onCreateView; setOrderDetailsVisible(true) plays it on the card list.
     */
    private lateinit var animationPop: Animation
    /**
     * Null until onMapReady creates it. Most uses go through ?. and silently do nothing before
     * then, but the STATE_HIDDEN callback and selectPoolItem use !! and throw if it is still null.
     */
    private var clusterManager: ClusterManager<MapMarker>? = null
    /**
     * Keeps the watcher added to the activity's search box in onViewCreated, so onDestroyView can
     * remove it. The search box belongs to the activity and outlives this view, so without removal
     * each recreated view would add another watcher.
     */
    private var searchWatcher: TextWatcher? = null
    /**
     * Keeps the callback added in onCreateView so onDestroyView can detach it from the
     * activity-wide bottom sheet behavior.
     */
    private var sheetCallback: BottomSheetBehavior.BottomSheetCallback? = null
    /**
     * Mirrors every MapMarker handed to clusterManager. mMap.clear() wipes the drawn markers, and
     * the STATE_HIDDEN callback and selectPoolItem rebuild the clusters from this list.
     */
    private var clusterItems = ArrayList<MapMarker>()
    @JvmField
    var filterItems = ArrayList<ChecklistItem>()
    lateinit var currentLatLng: LatLng
    /**
     * The horizontal card list found in onCreateView. showListView and setOrderDetailsVisible
     * toggle its adapter, layout manager and visibility.
     */
    lateinit var orderDetailsRecyclerviewMyPool: RecyclerView
    /**
     * Hidden by showListView when the list view is shown.
     */
    lateinit var whiteBackground: View
    /**
     * Tells the OTP validation handler how to continue. The card payment choice sets it true, so a
     * successful ValidateOtpResponse delivers the shipment at once through scanItemsViewModel; the
     * other choices set it false, so handleRequiredSteps decides instead.
     */
    private var isMapVisible = false
    /**
     * Set true when the tap-to-pay registration result reports registration_status true, and set
     * false when that result fails. While it is false, the CHECKPOS path of showPaymentDialog also
     * launches registration.
     */
    private var isListMode = false

    /**
     * Main-looper handler created in onCreateView. onResume posts refreshRunnable to it, so
     * onCreateView must have run before the first resume, and onPause removes the queued runnables
     * from it.
     */
    lateinit var handler: Handler
    var accentColor: String? = null
    lateinit var rootView: View
    private lateinit var rootView2: View
    lateinit var mapView: View
    /**
     * Set in onAttach(Context). The cluster renderer and the batch order markers in selectPoolItem
     * use it.
     */
    private lateinit var tempContext: Context
    /**
     * Set in onAttach(Activity). The STATE_HIDDEN branch of the sheet callback looks up views
     * through it rather than through activity!!.
     */
    private lateinit var currentActivity: Activity
    /**
     * Set to the home string in onCreateView; getTitle returns it.
     */
    var currentPoolId: String? = null

    /**
     * Returned by isRefreshEnabled; it starts false.
     */
    var firstLoad = false
    /**
     * Adapter for the organization list in showFilterDialog. The dialog refills it on each
     * opening, with "All" at index 0.
     */
    @JvmField
    var filterConfig: SourceAdapter = SourceAdapter()
    /**
     * Adapter for the challenge list in showFilterDialog. FragmentListener replaces it with a
     * fresh instance after onActivityResultAction.
     */
    @JvmField
    var challengeAdapter: ChallengeListAdapter = ChallengeListAdapter()
    /**
     * Posted to handler by onActivityResultAction, so the challenge adapter is replaced on a later
     * main-loop turn rather than inside that call.
     */
    private val filterObserver2 = FragmentListener()

    /**
     * Empties the activity's search box. Because of activity?. it does nothing once the fragment
     * is detached. onPause removes any queued run of it from handler.
     */
    val batchObserver: Runnable = Runnable {

        activity?.findViewById<AutoCompleteTextView>(R.id.searchBox)?.setText("")
    }

    /**
     * Sends a pool item click into handleOrderAction, which chooses between the OTP dialog and the
     * required steps.
     */
    private val itemListener = object : PoolItemClickListener {
        override fun onClick(pool: Shipment) {
            handleOrderAction(pool)
        }
    }

    private var poolDetailsJson: JSONObject? = null
    var token: String? = ""

    /**
     * These values belong to the class, not to a fragment instance, so they keep their contents
     * when the fragment or its view is recreated, and every instance sees the same values.
     */
    companion object {
        /**
         * The status an OTP dialog is moving the order to, "dispatched" or "delivered". It is set
         * before each updateStatusWithOtp or updateStatusBulk call and passed along as the target
         * status.
         */
        @JvmField
        var filterQuery: String = ""
        // The order a row's action or menu was used on; the response handlers read it back as
        // shipmentDetails.
        var currentOrder: Shipment? = null
            set(value) { field = value; if (value != null) shipmentDetails = value }
        /**
         * Assigned by currentOrder's setter. The deposit, OTP and soft POS result handlers read
         * it, so reading it before any order has been chosen throws
         * UninitializedPropertyAccessException.
         */
        lateinit var shipmentDetails: Shipment
        lateinit var shipmentByIdDetails: Shipment
        var sharedDialog: Dialog? = null
        @JvmField
        var isEnabled = false
        @JvmField
        var primaryList = ArrayList<String>()
        @JvmField
        var secondaryList = ArrayList<String>()

        /**
         * Forces the next successful PoolResponse to rebuild even when no new ids arrived, and to
         * check GPS. It is set true after deposits, confirmations, cancellations, holds and OTP
         * validation, and reset to false at the end of a successful PoolResponse.
         */
        @JvmField
        var flag: Boolean = false
        /**
         * Cancellation reason names in the app language, filled by CancelListResponse.
         */
        var pendingIds = ArrayList<String>()
        /**
         * Cancellation reason ids as strings, at the same index as their names in pendingIds.
         */
        var pendingIds2 = ArrayList<String>()

        var currentFilter: String = ""
        var currentEntry: Shipment? = null
        /**
         * Holds the filter dialog opened by showFilterDialog; showListView and onDestroyView
         * dismiss it.
         */
        @JvmField
        var loadingDialog: Dialog? = null
    }

    /**
     * Collects the card payment fields from an approved soft POS result and is sent as a JSON
     * string to depositBySoftPos. The object is reused, so each put replaces the key's value from
     * the previous payment.
     */
    private var softPosResponse = JSONObject()


    /**
     * Set by both OTP dialogs to the order being handled. The soft POS result sends it as the
     * order id to depositBySoftPos, so the dialog must run before that result arrives.
     */
    private var currentOrderID: String = ""
    var can_not_find_pool_list = true

    private var poolSelection = PoolSelection()
    private var orderSelection = OrderSelection()

    // Reloads the pool and schedules itself again one minute later
    private val refreshRunnable = object : Runnable {
        override fun run() {
            fetchPool()
            // Each run queues the next one, so the cycle continues until
            // removeCallbacks(refreshRunnable) in onPause stops it.
            handler.postDelayed(this, 60000L)
        }
    }

    init {
        // BaseFragment runs this action for a 1010 result
        onActivityResultAction = { onActivityResultAction() }
    }

    // BaseFragment calls this when the view is destroyed; the pool is loaded by refreshRunnable
    // instead, while the screen is resumed.
    override fun loadData() {
    }

    /**
     * Each branch reads JSON from string extras of the returned intent. optInt and optString give
     * 0 and an empty string for missing keys rather than throwing.
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Status check of the POS app
        if (requestCode == AppConstants.TYPE_PRIMARY) {
            // Nothing is shown when the "result" extra is missing. With it, a "success" status in
            // any letter case shows the fixed POS status text, and any other status shows the
            // "message" field from the result.
            val result: String?
            val status: String?
            status = data?.getStringExtra("status")
            result = data?.getStringExtra("result")
            if (result != null) {
                val resultJson = JSONObject(result)
                val errorCode = resultJson.optInt("code")
                val errorMessage = resultJson.optString("message")
                // With a null status, lowercase is skipped and null.equals("success") is false, so
                // a missing status takes the error dialog branch.
                if (status?.lowercase(Locale.getDefault()).equals("success")) {
                    // Throws if the fragment is no longer attached when the result arrives.
                    val dialogContext = context!!
                    val statusText = context?.getString(R.string.pos_app_status)!!
                    val title = dialogContext.getString(R.string.info)
                    val diag = Dialog(dialogContext)
                    // The transparent window background lets the layout's own background show.
                    // requestWindowFeature must come before setContentView, or the dialog throws.
                    diag.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    diag.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    diag.setContentView(R.layout.dialog_message_layout)
                    val message = diag.findViewById<TextView>(R.id.message_body)
                    val title2 =
                        diag.findViewById<TextView>(R.id.title)
                    title2.text = title
                    message.text = statusText
                    val ok = diag.findViewById<Button>(R.id.ok_button)
                    val warning = true
                    if (!warning) {
                        ok.text = ""
                    }
                    // OK only dismisses; no further action follows the dialog.
                    ok.setOnClickListener { diag.dismiss() }
                    diag.show()
                } else {
                    val dialogContext = context!!
                    val title = dialogContext.getString(R.string.info)
                    val diag = Dialog(dialogContext)
                    diag.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    diag.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    diag.setContentView(R.layout.dialog_message_layout)
                    val message = diag.findViewById<TextView>(R.id.message_body)
                    val title2 =
                        diag.findViewById<TextView>(R.id.title)
                    title2.text = title
                    // An empty message results when the result JSON has no "message" key.
                    message.text = errorMessage
                    val ok = diag.findViewById<Button>(R.id.ok_button)
                    val warning = true
                    if (!warning) {
                        ok.text = ""
                    }
                    ok.setOnClickListener { diag.dismiss() }
                    diag.show()
            }
        }

        // Tap-to-pay registration result
        } else if (requestCode == AppConstants.TYPE_TERTIARY) {
            val tapToPayStatus: String?
            val tapToPayResult: String?
            tapToPayStatus = data?.getStringExtra("status")
            tapToPayResult = data?.getStringExtra("data")


            // This comparison is case sensitive, unlike the status check above. A missing status
            // compares as false and takes the failure branch.
            if (tapToPayStatus.equals("Success")) {
                val tapToPayResultJson = JSONObject(tapToPayResult)
                Log.d("Alex","Result : "+tapToPayResultJson)
                // optBoolean returns false when the key is missing. In that case isListMode is
                // left as it was rather than being set to false.
                val registration_status = tapToPayResultJson.optBoolean("registration_status")
                if (registration_status){
                   isListMode = true
                }

            } else {
                // Resetting isListMode makes the next CHECKPOS choice in showPaymentDialog launch
                // registration again.
                isListMode = false
                val tapToPayResultJson: JSONObject
                val tapToPayError: String?
                val message: String?
                val code: Int?
                tapToPayError = data?.getStringExtra("result")
                tapToPayResultJson = JSONObject(tapToPayError)
                code = tapToPayResultJson.optInt("code")
                message = tapToPayResultJson.optString("message")
            }
        // Card payment result from the soft POS app
        } else if (requestCode == AppConstants.TYPE_SECONDARY){
            // Results other than RESULT_OK are ignored entirely, so a cancelled payment leaves
            // isCashCollected unchanged.
            if (resultCode== RESULT_OK){
               var status= data?.getStringExtra("status")
                var posResult= data?.getStringExtra("data")
                // Only the exact status "Approved" counts as a completed payment.
                if (status.equals("Approved")){
                    var result = data?.getStringExtra("result")
                    try {
                        // The flag is set to 1 only when "result" is present. A parsing
                        // failure below resets it to 0.
                        if (result!=null) {
                            shipmentDetails.setIsCashCollected(1)
                            val resultJs = JSONObject(result)
                            // The card fields are copied under the key names that depositBySoftPos
                            // receives. For example "formatted_amount" becomes "amount" and
                            // "ORDER_ID" becomes "order_id"; missing fields are stored as empty
                            // strings.
                            softPosResponse.put("order_id", resultJs.optString("ORDER_ID"))
                            softPosResponse.put("amount", resultJs.optString("formatted_amount"))
                            softPosResponse.put("rrn", resultJs.optString("rrn"))
                            softPosResponse.put(
                                "terminal_id",
                                resultJs.optString("terminal_id")
                            )
                            softPosResponse.put("pan", resultJs.optString("pan"))
                            softPosResponse.put(
                                "card_expiry_date",
                                resultJs.optString("card_expiry_date")
                            )
                            softPosResponse.put("card_name", resultJs.optString("card_name"))
                            softPosResponse.put("auth_code", resultJs.optString("auth_code"))
                            // The request uses the user id and currentOrderID set by the dialog
                            // that started the payment. Its response comes back to handleEvent as
                            // DepositBySoftPosResponse.
                            poolViewModel.depositBySoftPos(
                                getInstance().getUserId()
                                    .toString(), currentOrderID, softPosResponse.toString()
                            )
                        }
                    }catch (e: Exception){
                        shipmentDetails.setIsCashCollected(0)
                        Log.d("test00", "Error: " + e.printStackTrace())
                    }
                }else {
                    // Any status other than "Approved" resets the flag to 0. The POS label in
                    // showPaymentDialog starts a purchase only while the flag is 0, so the payment
                    // can be tried again.
                    shipmentDetails.setIsCashCollected(0)
                    var result = data?.getStringExtra("result")
                    val resultData = if (result != null) JSONObject(result) else null
                    var reason = data?.getStringExtra("reason")
                }
            }
        }
    }

    /**
     * AndroidX Fragment.onAttach(Context) calls this overload when the host is an activity.
     * Because onAttach(Context) below calls super, currentActivity and tempContext are both set at
     * attach time.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        currentActivity = activity
    }

    /**
     * Gives clusterManager a new renderer and item click listener, then makes it the map's
     * camera-idle listener. A map holds one camera-idle listener, so this replaces the
     * CameraIdleListener set in onMapReady. It needs mMap to be assigned; if clusterManager is
     * null, only the last line runs.
     */
    private fun setUpClusterManager() {
        clusterManager?.let {
            it.setRenderer(ClusterMarkerRenderer(tempContext, mMap, it))
            // One listener is kept by the manager and also handed to its renderer
            val itemClickListener = ClusterItemClickListener(this)
            it.setOnClusterItemClickListener(itemClickListener)
        }
        mMap.setOnCameraIdleListener(clusterManager)
    }

    /**
     * The view models and handler are created here because onViewCreated observes the view models
     * and onResume posts to handler, and both run after this method returns.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {


        rootView = inflater.inflate(R.layout.fragment_my_pool, container, false)

        // ViewModelProvider scoped to this fragment returns the same MyPoolViewModel while the
        // fragment lives, so a recreated view reuses it and its pending data.
        poolViewModel = ViewModelProvider(this, mainPresenter)
            .get(MyPoolViewModel::class.java)

        scanItemsViewModel = ViewModelProvider(this, mapViewModelFactory)
            .get(ScanItemsViewModel::class.java)

        batchViewModel = ViewModelProvider(this, filterViewModelFactory)
            .get(BatchViewOrderViewModel::class.java)

        MPOSService.getInstance(context)
        // initialize FusedLocationClient
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context!!)

        // Converts 195 dp to pixels for the peek height, and also hides the sheet. At a density of
        // 2.0 the peek height becomes 390 px.
        setPeekHeightDp(195.0f)

        MainActivity.bottomSheetBehavior!!.state = 5
        // The back button lives in the activity's detail toolbar, so it is found through
        // activity!! and rebound each time the view is created.
        val backBtnDetails: ImageView = activity!!.findViewById(R.id.back_button_detail)
        backBtnDetails.setOnClickListener(RefreshClickListener2(this))

        // Initialize Bottom sheet
        val bottomSheetBehavior = MainActivity.bottomSheetBehavior!!
        // Switches between the main toolbar and the detail toolbar as the shared bottom sheet
        // changes state. STATE_HIDDEN also rebuilds the map clusters.
        val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // activity!! throws once the fragment is detached. That is caught and searchView
                // becomes null, and the !! in the branches below then throws inside their own try
                // blocks and is only logged.
                val searchView: View? = try {
                    activity!!.findViewById(R.id.search_view_id)
                } catch (e: Exception) {
                    Log.d(" ", "Error: " + e.message)
                    null
                }
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> try {
                        searchView!!.visibility = View.GONE
                        activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.GONE
                        activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.VISIBLE
                    } catch (e: Exception) {
                        Log.d("test00", "Error: " + e.message)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> try {
                        searchView!!.visibility = View.GONE
                        activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.VISIBLE
                        activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.GONE
                    } catch (e: Exception) {
                        Log.d("test00", "Error: " + e.message)
                    }

                    // This branch is not wrapped in try. It needs onMapReady(googleMap) to have
                    // run first, because mMap is lateinit, and it needs a non-null clusterManager.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        // Clearing removes the selection markers and polyline drawn by
                        // selectPoolItem. Re-adding clusterItems then brings back every pool
                        // marker, including the one selectPoolItem left out.
                        mMap.clear()
                        // Undoes the 0.5 scale that selectPoolItem sets when an order is opened.
                        MainActivity.fontScale = 1.0f
                        setUpClusterManager()
                        clusterManager!!.addItems(clusterItems)
                        clusterManager!!.cluster()
                        currentActivity.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.VISIBLE
                        currentActivity.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.GONE
                        // While the order details presenter is active, the search view stays
                        // hidden.
                        if (!OrderDetailsPresenter.isActive) {
                            currentActivity.findViewById<View>(R.id.search_view_id).visibility = View.VISIBLE
                        }
                    }
                }
            }

            // Only logs the offset; sliding changes nothing.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                Log.d("", "bottomsgeet offset   " + slideOffset)
            }
        }
        // A new callback is added each time the view is created and removed when it is destroyed.
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallback)
        sheetCallback = bottomSheetCallback

        // Map
        handler = Handler(Looper.getMainLooper())
        // The cast throws if the child fragment is missing or is not a SupportMapFragment. The map
        // arrives later in onMapReady(googleMap), so mMap cannot be used until then.
        val mapFragment = childFragmentManager.findFragmentById(R.id.map_frag_myPool) as SupportMapFragment
        // onMapReady(googleMap) is called later with the map, on the main thread.
        mapFragment.getMapAsync(this)
        // Throws if the map fragment has no view yet. onMapReady searches this view for the
        // location button.
        mapView = mapFragment.view!!

        // Only the fade-in is kept; setOrderDetailsVisible uses it.
        animationPop = AnimationUtils.loadAnimation(requireContext(), R.anim.fadein)
        AnimationUtils.loadAnimation(requireContext(), R.anim.fadeout)
        currentPoolId = context?.getString(R.string.home)

        // These lookups search the fragment's own layout, which is also the view this method
        // returns.
        orderDetailsRecyclerviewMyPool = rootView.findViewById(R.id.orderDetailsRecyclerviewMyPool)
        whiteBackground = rootView.findViewById(R.id.whiteBackground)
        val pgBar2: ProgressBar = rootView.findViewById(R.id.progressBar22)
        val paymentTV: TextView = rootView.findViewById(R.id.paymentTV2)
        val currency: String
        accentColor = "#9871E0"
        when {
            getInstance().getCurrencyCode() == "sar" -> {
                currency = getString(R.string.sar)
            }

            getInstance().getCurrencyCode() == "bhd" -> {
                currency = getString(R.string.bhd)
            }

            getInstance().getCurrencyCode() == "omr" -> {
                currency = getString(R.string.omr)
            }

            getInstance().getCurrencyCode() == "kwd" -> {
                currency = getString(R.string.KWD)
            }
        }


        // Throws ClassCastException if the host activity is not MainActivity.
        val activity = activity as MainActivity
        // On a return from order details, the flag is cleared, the detail toolbar is shown and
        // MainActivity.navigationTag is reselected in sheet state 3 with a map redraw. The search
        // view is then hidden 100 ms later.
        if (OrderDetailsPresenter.isActive) {

            OrderDetailsPresenter.isActive = false
            activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.GONE
            activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.VISIBLE

            // itemsByKey is a fragment field, so it still holds the last pool when the view is
            // recreated from the back stack. If the id is not in it, selectPoolItem returns
            // without doing anything.
            this.selectPoolItem(MainActivity.navigationTag, 3, false)

            // The no-argument Handler uses the calling thread's looper, which is the main thread
            // here.
            val handler = Handler()
            handler.postDelayed(HideSearchViewRunnable(this), 100)
        }
        return rootView

    }


    /**
     * The sheet behavior, the filter dialog and the search box outlive this view, so each thing
     * this fragment attached to them is released here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        sheetCallback?.let { MainActivity.bottomSheetBehavior?.removeBottomSheetCallback(it) }
        sheetCallback = null
        loadingDialog?.dismiss()
        loadingDialog = null
        activity?.findViewById<AutoCompleteTextView>(R.id.searchBox)?.removeTextChangedListener(searchWatcher)
    }

    /**
     * Builds the pool request from the filter selections held statically in SourceAdapter and
     * ChallengeListAdapter, then issues three requests for the agent: pool, batch pool and
     * shipment list. Their results return later as ShipmentResponse events, not as return values.
     */
    fun fetchPool() {
        val poolRequest = ChallengeFilter()
        poolRequest.setAgentId(getInstance().getUserId().toString())
        poolRequest.setOrganizationId(SourceAdapter.selectedIds)
        poolRequest.setChallenges(ChallengeListAdapter.selectedIds)

        // Asks for active entries only.
        poolRequest.setShowActiveOnly(1)
        poolViewModel.getPrivatePool(poolRequest)
        poolViewModel.getPrivateBatch(getInstance().getUserId().toString())
        poolViewModel.myPoolCase.loadShipment(getInstance().getUserId().toString())
    }

    /**
     * The first place mMap exists. clusterManager is created here too, so marker work before this
     * callback either does nothing through ?. or throws.
     */
    override fun onMapReady(googleMap: GoogleMap) {

        mMap = googleMap

        clusterManager = ClusterManager(requireContext(), mMap)

        // Starts from an empty map, in case the same GoogleMap still holds shapes from an earlier
        // view.
        mMap.clear()

        mMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context!!,
                R.raw.map_style
            )
        )

        mMap.uiSettings.setMyLocationButtonEnabled(true)

        // the map's built-in views with ids 1 and 2
        val location = mapView.findViewById<View>("1".toInt())
        // If the built-in view is not found, the location button keeps its default position.
        if (location != null) {
            val locationParent = location.parent as View

            val locationButton = locationParent.findViewById<View>("2".toInt())

            // The cast throws unless the button sits in a RelativeLayout.
            val rlp = locationButton.layoutParams as RelativeLayout.LayoutParams
            // position at the bottom
            rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            rlp.setMargins(0, 0, 30, 30)
        }


        mMap.uiSettings.setZoomControlsEnabled(true)

        // Stays in place until setUpClusterManager replaces it with clusterManager.
        mMap.setOnCameraIdleListener(CameraIdleListener(this))

        // Marker taps go to onMarkerClick, which opens the matching order.
        mMap.setOnMarkerClickListener(this)

        // Needs location permission already granted; the Maps SDK throws SecurityException without
        // it.
        mMap.setMyLocationEnabled(true)

        mMap.uiSettings.setMapToolbarEnabled(false)

        mMap.uiSettings.setZoomControlsEnabled(false)

        mMap.setMapStyle(
            MapStyleOptions.loadRawResourceStyle(
                context!!,
                R.raw.map_style
            )
        )

        val sydney = LatLng(24.774265, 46.738586)

        // With the activity passed in, Play services removes this listener when that activity
        // stops, so a late location cannot reach a stopped screen.
        fusedLocationClient.lastLocation
            .addOnSuccessListener(
                requireActivity(),
                LastLocationListener(this)
            )


        // Map taps are handed to MapClickListener with this fragment.
        mMap.setOnMapClickListener(MapClickListener(this))


    }

    /**
     * Routes each ShipmentResponse to its handler. Every branch reads isSuccessful!!, so a null
     * success flag throws. Failures show the server message in an info dialog. Most successes show
     * a fixed string and, for order changes, set flag and refetch the pool.
     */
    fun handleEvent(event: ShipmentResponse)
    {
        // In screen modes 3 and 4 this hands the response to the order details presenter; none
        // of the cases below run.
        when (MainActivity.bottomSheetBehavior!!.state) {
            // Nothing else in this method runs for these two states, including the pool rebuild.
            4 , 3 -> MainActivity.bottomSheetHelper?.handleResult(event)
            else ->
            {

                when (event) {

                    is ShipmentResponse.ResentPodSmsResponse -> {
                        // Every dialog in this method is built the same way: prepareDialog with
                        // the layout and message id, the title set to the info string, the message
                        // set, and OK wired to DialogActionListener with
                        // CancelDialogFunction.INSTANCE.
                        if (event.data.isSuccessful!!
                        ) {
                            // view?.context!! throws if the view has been destroyed before the
                            // response arrives.
                            val ctx = view?.context!!
                            val message = getString(R.string.sendPODSuccess)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.DepositByPodResponse -> {
                        if (event.data.isSuccessful!!
                        ) {
                            findNavController().navigateUp()
                            val ctx = context!!
                            val message = getString(R.string.collected_ok)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                            // Clearing the rows and setting flag makes the next PoolResponse
                            // rebuild in full, even if its ids match the ones already shown.
                            orderAdapter.clear()
                            MyPoolFragment.flag = true
                        } else {
                            // A failed POD deposit resets the cash-collected mark on the current
                            // order.
                            shipmentDetails.setIsCashCollected(0)
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.DepositBySoftPosResponse -> {
                        if (event.data.isSuccessful!!) {
                            val ctx = context!!
                            val message = getString(R.string.collected_ok)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                            findNavController().navigateUp()
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.PoolResponse -> {
                        // The label is refreshed on every pool response, successful or not, from
                        // the stored count. For example, with a count of 7 it reads the my_pool
                        // text followed by " (7)".
                        val button =
                            activity?.findViewById<Button>(
                                R.id.myPoolBtn
                            )
                        button?.text = StringBuilder()
                            .append(resources.getText(R.string.my_pool)).append(" (")
                            .append(getInstance().getPoolCount()).append(')').toString()


                        // The GPS warning appears only on a flagged refresh, not on the regular
                        // one-minute refresh.
                        if(MyPoolFragment.flag){
                            val isOpen = CollectionUtils.isGpsEnabled(view?.context)
                            if(!isOpen){
                                val ctx = view?.context!!
                                val message = getString(R.string.enable_gps)
                                val action: (Dialog) -> Unit = {}
                                val title = ctx.getString(R.string.info)
                                val dialog = Dialog(ctx)
                                val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                    R.layout.dialog_one_action, R.id.message_body) as TextView
                                dialog.findViewById<TextView>(R.id.title).text = title
                                messageView.text = message
                                dialog.findViewById<Button>(R.id.ok_button)
                                    .setOnClickListener(ConfirmClickListener2(dialog, action))
                                dialog.show()
                            }
                        }


                        if (event.data.isSuccessful!!
                        ) {
                            // Shows the highlighted filter icon while the private pool filter is
                            // on, and the plain icon otherwise.
                            if(getInstance().getPrivatePoolFilterEnabled()!!){


                                activity!!.findViewById<ImageView>(R.id.filter_clicked)
                                    .visibility = View.VISIBLE
                                activity!!.findViewById<ImageView>(R.id.filter_img).visibility = View.INVISIBLE}else{

                                activity!!.findViewById<ImageView>(R.id.filter_img)
                                    .visibility = View.VISIBLE
                               activity!!.findViewById<ImageView>(R.id.filter_clicked).visibility = View.INVISIBLE
                            }

                            // Moves without animation to the last saved camera target, always at
                            // zoom 12.
                            if(MainActivity.lastCameraPosition!=null){
                                mMap.moveCamera(
                                    CameraUpdateFactory.newLatLngZoom(MainActivity.lastCameraPosition!!.target, 12f)
                                )
                            }


                            // This is the live key view of itemsByKey, not a copy. The
                            // subtraction below must happen before the map is cleared, or every id
                            // would look new.
                            val remIds = itemsByKey.keys


                            // response!! throws when a successful response carries no list. For
                            // example, with keys {"10","11"} and response ids ["11","12"],
                            // newItems is {"12"} and the rebuild goes ahead.
                            val newIds = event.data.response!!.map {
                                it.shipmentId.toString()
                            }

                            // ids that are not shown yet
                            val newItems = newIds.toSet() subtract remIds

                            // With flag false, no new ids and the filter off, the method returns
                            // and the current list stays. newItems counts only additions, so a
                            // response that only drops ids also ends here.
                            if (!MyPoolFragment.flag && newItems.isEmpty()) {
                                if (!getInstance().getPrivatePoolFilterEnabled()!!) return
                            }
                            if(!getInstance().getPrivatePoolFilterEnabled()!!){showListView()}

                            // itemsByKey, the cluster items and the adapter rows are emptied
                            // together, so the rebuild starts from nothing rather than merging.
                            itemsByKey.clear()
                            clusterManager?.clearItems()
                            clusterItems.clear()

                            orderAdapter.clear()
                            orderAdapter.notifyDataSetChanged()


                            // The filter is off: each order is added to the adapter and to
                            // itemsByKey. Its marker goes at the receiver or sender point,
                            // depending on the show-orders setting.
                            if (!getInstance().getPrivatePoolFilterEnabled()!!) {
                                event.data.response?.forEachIndexed { index, it ->

                                    orderAdapter.list.addAll(listOf(it))

                                    // The !! is outside the try, so an order with a null id throws
                                    // out of handleEvent and stops the rebuild partway.
                                    itemsByKey[it.shipmentId!!] = it


                                    try {

                                        val clusterItem: MapMarker

                                        if (getInstance().getShowOrders() == "destination") {
                                            // The title joins commission and color code. For
                                            // example, "12.5" and "#FF0000" give "12.5#FF0000",
                                            // which selectPoolItem later splits on "#". Each
                                            // coordinate gets its own random offset, so two orders
                                            // at one point get distinct marker positions.
                                            clusterItem = MapMarker(
                                                it.receiverLat
                                                    ?.toDouble()!! + generateRandomOffset(), it.receiverLong
                                                    ?.toDouble()!! + generateRandomOffset(), it.expectedCommission + it.colorCode, it.shipmentId
                                                    .toString(), it.colorCode.toString()
                                            )



                                            clusterManager?.addItem(clusterItem)

                                        } else {
                                            clusterItem = MapMarker(
                                                it.senderLat?.toDouble()!! + generateRandomOffset(), it.senderLong
                                                    ?.toDouble()!! + generateRandomOffset(), it.expectedCommission + it.colorCode, it.shipmentId
                                                    .toString(), it.colorCode.toString()
                                            )



                                            clusterManager?.addItem(clusterItem)

                                        }


                                        // Reached only when both coordinates parsed. An order with
                                        // a missing coordinate still gets its card and its
                                        // itemsByKey entry, but no marker.
                                        clusterItems.add(clusterItem)

                                    } catch (e: Exception) {
                                        AppUtils.logError(e, "Error: ", "Exception")
                                    }


                                    try {

                                        // Runs once per order. Its failures are logged and do not
                                        // stop the loop.
                                        setUpClusterManager()

                                    } catch (e: Exception) {
                                        Log.d(
                                            "exceptipn add marker",
                                            e.message.toString()
                                        )

                                    }


                                }


                            } else {
                                // The filter is on: the drawn map and the cluster store are
                                // emptied before the orders are added again below.
                                mMap.clear()
                                clusterManager?.clearItems()
                                clusterItems.clear()



                                if(!getInstance().getPrivatePoolFilterEnabled()!!){






                                    showListView()}else{


                                    // Same per-order steps as the filter-off branch, except that a
                                    // failure in setUpClusterManager here is not caught.
                                    event.data.response?.forEachIndexed { index, it ->

                                        orderAdapter.list.addAll(listOf(it))

                                        itemsByKey[it.shipmentId!!] = it


                                        try {

                                            val clusterItem: MapMarker

                                            if (getInstance().getShowOrders() == "destination") {
                                                clusterItem = MapMarker(
                                                    it.receiverLat
                                                        ?.toDouble()!! + generateRandomOffset(), it.receiverLong
                                                        ?.toDouble()!! + generateRandomOffset(), it.expectedCommission + it.colorCode, it.shipmentId
                                                        .toString(), it.colorCode.toString()
                                                )



                                                clusterManager?.addItem(clusterItem)

                                            } else {

                                                clusterItem = MapMarker(
                                                    it.senderLat?.toDouble()!! + generateRandomOffset(), it.senderLong
                                                        ?.toDouble()!! + generateRandomOffset(), it.expectedCommission + it.colorCode, it.shipmentId
                                                        .toString(), it.colorCode.toString()
                                                )



                                                clusterManager?.addItem(clusterItem)

                                            }


                                            clusterItems.add(clusterItem)

                                        } catch (e: Exception) {
                                            AppUtils.logError(e, "Error: ", "Exception")
                                        }


                                        setUpClusterManager()


                                    }

                                }








                            }




                            // An order requested from elsewhere is opened once the rebuild is
                            // done, in sheet state 3 with a map redraw. The id is then cleared, so
                            // it opens only once.
                            if(MainActivity.pendingOrderId!=null){
                                selectPoolItem(MainActivity.pendingOrderId!!, 3, false)
                                MainActivity.pendingOrderId = null}
                            // Every successful rebuild ends with flag false, so the next refresh
                            // compares ids again.
                            flag = false

                        } else {

                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val action: (Dialog) -> Unit = ShowErrorDialog(event, this)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_one_action, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(ConfirmClickListener2(dialog, action))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.BatchPoolResponse -> {
                    // Batch keys go into the same itemsByKey as shipment ids. This branch never
                    // clears the map; it only adds new batches or removes dropped ones.
                    if (event.data.isSuccessful!!
                    ) {


                        // A null response list leaves newIds null, and newIds!! below then throws.
                        // For example, with keys {"10","B1"} and refs ["B1","B2"], newItems is
                        // {"B2"} and difference is {"10"}.
                        val newIds = event.data.response?.map { it.batchReferenceNumber }?.toSet()


                        val remIds = itemsByKey.keys.toSet()

                        // batches that are not shown yet
                        val newItems = newIds?.subtract(remIds)

                        // shown batches that are no longer in the response
                        val difference = remIds.subtract(newIds!!)

                        // Removals happen only when nothing new arrived. When both happen at once,
                        // the new batches are added and the dropped ones stay.
                        if (newItems!!.isEmpty()){
                            if(difference.isNotEmpty()){
                                difference.forEach{ id ->

                                    val item = itemsByKey[id]
                                    // A missing entry gives a null shipmentType, and
                                    // null.equals("batch") is false, so ids without a stored item
                                    // are skipped. Only entries typed "batch" are removed.
                                    if (item?.shipmentType.equals("batch")) {

                                        // A marker is rebuilt from the stored entry and passed to
                                        // removeItem; the map is not re-clustered afterwards.
                                        val clusterItem = buildBatchRoute(
                                               item
                                        )

// Remove from the cluster manager
                                        clusterManager?.removeItem(clusterItem)
                                        orderAdapter.removeItem(item)

                                        itemsByKey.remove(id)
                                        orderAdapter.notifyDataSetChanged()
                                    }

                                }
                            }
                            // Ends handleEvent; nothing more is done for this response.
                            return
                        }else {

                            // Each order in the response becomes a Shipment typed "batch", keyed
                            // by its batch reference number.
                            val activeOrderIds = copyOrdersAsBatch(
                                event.data.response!!
                            )

                            // With a filter applied, only orders whose organizationId string is in
                            // SourceAdapter.selectedIds are added. Other orders in the response
                            // are ignored.
                            val ordersToProcess =
                               if (getInstance().getPrivatePoolFilterEnabled()!!)
                                    activeOrderIds.filter {
                                         SourceAdapter.selectedIds.contains(
                                            it.organizationId.toString()
                                        )
                                    }
                                else
                                    activeOrderIds

                            // Only batches not yet shown are added, so one already shown keeps its
                            // first card and marker.
                            ordersToProcess.filter { newItems.contains(it.batchReferenceNumber) }.forEach { order ->

                                orderAdapter.list.addAll(listOf(order))

                                // The key is the batch reference as text, which is what newItems
                                // compares against.
                                itemsByKey[order.batchReferenceNumber.toString()] = order

                                try {

                                    val clusterItem = buildBatchRoute(
                                            order
                                    )

                                    clusterManager?.addItem(clusterItem)
                                    clusterItems.add(clusterItem)

                                    // Called once per batch added; a failure is logged and the
                                    // next batch is still processed.
                                    setUpClusterManager()

                                } catch (e: Exception) {
                                    Log.d("exception", e.message.toString())
                                }
                            }

                        }
                    }
                }
                    is ShipmentResponse.UpdatePrivatePoolCountState ->
                    {
                        // An empty list stores a null count. A missing button ends the handler
                        // after the count is stored.
                        if (event.data.isSuccessful!!)
                        {
                            getInstance().setPoolCount(event.data.response?.firstOrNull()?.privatePoolCount)
                            val button = activity?.findViewById<Button>(R.id.myPoolBtn) ?: return
                            button.text = StringBuilder()
                                .append(resources.getText(R.string.my_pool)).append(" (")
                                .append(getInstance().getPoolCount()).append(')').toString()
                        }
                    }

                    is ShipmentResponse.ValidateOtpResponse -> {
                        // After a valid OTP the pool is refetched and rebuilt in full. The
                        // shipment is then delivered at once if the card path set isMapVisible, or
                        // else passed to handleRequiredSteps using the companion's
                        // shipmentDetails.
                        if (event.data.isSuccessful!!
                        ) {
                            fetchPool()
                            orderAdapter.clear()
                            MyPoolFragment.flag=true
                            setOrderDetailsVisible(false)
                            if(isMapVisible){scanItemsViewModel.deliverShipment(MyPoolFragment.shipmentDetails.shipmentId.toString(),getInstance().getUserId().toString(),"")}else{handleRequiredSteps(MyPoolFragment.shipmentDetails)}
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ConfirmDeliveryResponse -> {
                        if (MainActivity.bottomSheetBehavior!!.state == 4 || MainActivity.bottomSheetBehavior!!.state == 3) {
                            try {
                                val presenter = MainActivity.bottomSheetHelper
                                presenter!!.handleResult(event)
                                return
                            } catch (e: Exception) {
                                AppUtils.logError(e, "Error: ", "test00")
                                return
                            }
                        }
                        if (event.data.isSuccessful!!) {
                            // The cancellation reasons are loaded for the next status. The list is
                            // then cleared and flag set before the refetch below, so that refetch
                            // rebuilds in full.
                            poolViewModel.getCancellationReasons("dispatched", shipmentDetails.shipmentId.toString())
                            orderAdapter.clear()
                            flag = true
                            setOrderDetailsVisible(false)
                            val ctx = context!!
                            val message = getString(R.string.order_confirmed)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ShipmentByIdResponse -> {
                        // Each returned shipment becomes currentOrder in turn, which also sets
                        // shipmentDetails, so after the loop both refer to the last one.
                        Log.d("test0912Shinpnfrom", "yah")
                        if (event.data.isSuccessful!!) {
                            event.data.response?.forEachIndexed { index, shipment ->
                                currentOrder = shipment
                                // A confirmed shipment needs the pickup OTP when it is required
                                // and not yet verified; otherwise, with a scan before dispatch, it
                                // moves to dispatched. A dispatched shipment follows the same rule
                                // with the delivery OTP and the scan upon delivery. Other statuses
                                // are left alone.
                                if (shipment.statusCode == "confirmed") {
                                    // For example, a confirmed shipment with dispatchOtpVerified
                                    // "0" and requireOtpBeforeDispatch 1 gets the OTP dialog. With
                                    // dispatchOtpVerified "1" and requireScanBeforeDispatch 1 it
                                    // goes to the scan screen for "dispatched", and with both
                                    // flags 0 nothing happens.
                                    if (shipment.dispatchOtpVerified == "0" && shipment.requireOtpBeforeDispatch == 1) {
                                        showOtpDialog(shipment)
                                    } else if (shipment.requireScanBeforeDispatch == 1 && shipment.statusCode == "confirmed") {
                                        updateShipmentStatus(shipment.shipmentId.toString(), "dispatched")
                                    }
                                } else if (shipment.statusCode == "dispatched") {
                                    if (shipment.deliveryOtpVerified == "0" && shipment.requireOtpUponDelivery == 1) {
                                        showOtpDialog(shipment)
                                    } else if (shipment.requireScanUponDelivery == 1 && shipment.statusCode == "dispatched") {
                                        updateShipmentStatus(shipment.shipmentId.toString(), "delivered")
                                    }
                                }
                            }
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.CancelListResponse -> {
                        // The lists are refilled from scratch on each success, so earlier reasons
                        // never mix with new ones.
                        if (event.data.isSuccessful!!) {
                            if (MyPoolFragment.pendingIds.size > 0) {
                                MyPoolFragment.pendingIds.clear()
                                MyPoolFragment.pendingIds2.clear()
                            }
                            event.data.response?.forEachIndexed { index, option ->
                                // names follow the app language, ids stay in the same order
                                val name = if (getInstance().getLanguage() == "en") {
                                    option.nameEn
                                } else {
                                    option.nameAr
                                }
                                // A null name or id throws, leaving the two lists only partly
                                // filled.
                                MyPoolFragment.pendingIds.add(name!!)
                                MyPoolFragment.pendingIds2.add(option.id!!.toString())
                            }
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.CancelAfterDispatchResponse -> {
                        if (MainActivity.bottomSheetBehavior!!.state == 4 || MainActivity.bottomSheetBehavior!!.state == 3) {
                            MainActivity.bottomSheetHelper!!.handleResult(event)
                            return
                        }
                        // The selected id is reset and the list emptied with flag set, so the
                        // fetch below rebuilds without the cancelled order.
                        if (event.data.isSuccessful!!) {
                            SelectedShipment.setId("")
                            orderAdapter.clear()
                            flag = true
                            orderAdapter.notifyDataSetChanged()
                            setOrderDetailsVisible(false)
                            val ctx = context!!
                            val message = getString(R.string.order_cancelled)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.OrderHistoriesResponse -> {
                        // only the order details presenter can handle this response
                        if (MainActivity.bottomSheetBehavior!!.state != 4 && MainActivity.bottomSheetBehavior!!.state != 3) {
                            // event has a non-null type, so requireNonNull passes. Outside modes 3
                            // and 4, the response is ignored.
                            Objects.requireNonNull(event)
                            return
                        }
                        MainActivity.bottomSheetHelper!!.handleResult(event)
                        return
                    }

                    is ShipmentResponse.HoldOrderResponse -> {
                        if (MainActivity.bottomSheetBehavior!!.state == 4 || MainActivity.bottomSheetBehavior!!.state == 3) {
                            MainActivity.bottomSheetHelper!!.handleResult(event)
                            return
                        }
                        // Same sequence as the cancellation above, with the hold message.
                        if (event.data.isSuccessful!!) {
                            SelectedShipment.setId("")
                            orderAdapter.clear()
                            flag = true
                            orderAdapter.notifyDataSetChanged()
                            setOrderDetailsVisible(false)
                            val ctx = context!!
                            val message = getString(R.string.order_holded)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.RequestOtpResponse -> {
                        if (event.data.isSuccessful!!) {
                            val ctx = view?.context!!
                            val message = getString(R.string.resent_otp_msg)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        } else {
                            val ctx = view?.context!!
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.CancelShipmentByCustomer -> {
                        // requireContext throws IllegalStateException if the fragment is detached,
                        // where view?.context!! elsewhere throws NullPointerException.
                        if (event.data.isSuccessful!!) {
                            val ctx = requireContext()
                            val message = getString(R.string.order_canceled)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = requireContext()
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ResendCancelShipmentOtp -> {
                        if (event.data.isSuccessful!!) {
                            val ctx = requireContext()
                            val message = getString(R.string.otp_resend_successfully)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        } else {
                            val ctx = requireContext()
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.RequestLocationSmsResponse -> {
                        if (event.data.isSuccessful!!) {
                            val ctx = requireContext()
                            val message = requireContext().getString(R.string.reset_location_sms)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        } else {
                            val ctx = requireContext()
                            val message = event.data.errorMsg.toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction.INSTANCE))
                            dialog.show()
                        }
                    }

                    else -> {
                        if (MainActivity.bottomSheetBehavior!!.state == 4 || MainActivity.bottomSheetBehavior!!.state == 3) {
                            MainActivity.bottomSheetHelper!!.handleResult(event)
                        }
                    }

                }
            }
        }
    }

    /**
     * When the state actually changes, the callback from onCreateView runs its STATE_HIDDEN
     * branch, which re-clusters the full pool and restores the toolbars.
     */
    fun hideBottomSheet() {
        MainActivity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Runs as BaseFragment's result action. It empties the three stores and the card rows before
     * showListView, which refetches when the filter is off. Setting currentOrder to null leaves
     * shipmentDetails as it was, because the setter copies only non-null values.
     */
    fun onActivityResultAction() {
        itemsByKey.clear()
        clusterManager?.clearItems()
        clusterItems.clear()
        orderAdapter.list.clear()
        currentOrder = null

        showListView()

        handler.post(filterObserver2)
    }

    /**
     * Unknown ids return before the sheet state changes. For a known id the sheet moves to
     * bottomSheetState, the map is redrawn around the order unless iconClicked is true, and the
     * order or its batch is then bound to the bottom sheet helpers.
     */
    fun selectPoolItem(shipmentId: String, bottomSheetState: Int, iconClicked: Boolean) {
        val selectedOrder = itemsByKey[shipmentId] ?: return
        // A snapshot of the keys, so index i lines up with the loop bound taken from the same map.
        val shipmentIds = ArrayList(itemsByKey.keys)
        var isBatch = false

        MainActivity.bottomSheetBehavior!!.state = bottomSheetState
        MainActivity.fontScale = 0.5f

        for (i in 0 until itemsByKey.values.size) {
            val key = shipmentIds[i]

            if (key == shipmentId) {
                if (!iconClicked) {
                    // Redraw the map with every item except the selected one, then mark its two ends
                    clusterManager!!.clearItems()
                    clusterManager!!.cluster()
                    mMap.clear()
                    setUpClusterManager()
                    clusterManager!!.addItems(clusterItems.filter { it.snippet != key })
                    clusterManager!!.cluster()

                    // distanceBetween writes the distance in metres into results[0], and the two
                    // bearings into the other slots. For example, 2400 m becomes 2.4 km and the
                    // label "2".
                    val results = FloatArray(3)
                    Location.distanceBetween(
                        selectedOrder.senderLat!!.toDouble(),
                        selectedOrder.senderLong!!.toDouble(),
                        selectedOrder.receiverLat!!.toDouble(),
                        selectedOrder.receiverLong!!.toDouble(),
                        results
                    )
                    val distanceKm = results[0].toDouble() / 1000

                    // A null shipmentType gives null, which is not true, so the order is drawn as
                    // a single order.
                    if (selectedOrder.shipmentType?.contains("batch") != true) {
                        // The receiver marker splits the joined title: "12.5#FF0000" gives 12.5 as
                        // the number and "#FF0000" as the color. A color code without "#" makes
                        // index 1 throw.
                        val receiverMarker = MarkerOptions()
                            .position(
                                LatLng(
                                    selectedOrder.receiverLat!!.toDouble(),
                                    selectedOrder.receiverLong!!.toDouble()
                                )
                            )
                            .title(selectedOrder.shipmentId)
                            .anchor(0.50f, 0.50f)
                            .icon(
                                MarkerIconFactory.createMarkerIcon(
                                    context!!,
                                    R.drawable.ic_marker_unclicked_24dp,
                                    "${selectedOrder.expectedCommission}${selectedOrder.colorCode}".split(
                                        "#"
                                    )[0].toFloat(),
                                    "#${("${selectedOrder.expectedCommission}${selectedOrder.colorCode}".split("#")[1])}",
                                    false,
                                    distanceKm.roundToInt().toString()
                                )
                            )
                        mMap.addMarker(receiverMarker)
                        // The sender icon shows a user for receiverType 1 and a store for any
                        // other value. Its true argument and the distance label set it apart from
                        // the receiver marker.
                        val senderMarker = MarkerOptions()
                            .position(
                                LatLng(
                                    selectedOrder.senderLat!!.toDouble(),
                                    selectedOrder.senderLong!!.toDouble()
                                )
                            )
                            .title(selectedOrder.shipmentId)
                            .anchor(0.50f, 0.50f)
                            .icon(
                                MarkerIconFactory.createMarkerIcon(
                                    context!!,
                                    if (selectedOrder.receiverType == 1) R.drawable.ic_user else R.drawable.ic_store,
                                    "${selectedOrder.expectedCommission}${selectedOrder.colorCode}".split(
                                        "#"
                                    )[0].toFloat(),
                                    "#${("${selectedOrder.expectedCommission}${selectedOrder.colorCode}".split("#")[1])}",
                                    true,
                                    distanceKm.roundToInt().toString()
                                )
                            )
                        mMap.addMarker(senderMarker)

                        // Draws a straight line between the two points, not a road route.
                        drawRouteBetween(
                            LatLng(
                                selectedOrder.receiverLat!!.toDouble(),
                                selectedOrder.receiverLong!!.toDouble()
                            ), LatLng(
                                selectedOrder.senderLat!!.toDouble(),
                                selectedOrder.senderLong!!.toDouble()
                            )
                        )

                        val latLngBounds = LatLngBounds.builder()
                            .include(receiverMarker.position)
                            .include(senderMarker.position)
                            .build()
                        // newLatLngBounds with padding throws if the map has not been laid out
                        // yet. The update is applied 500 ms later through CameraUpdateRunnable,
                        // with 300 px of padding around both markers.
                        val updateCameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 300)
                        Handler().postDelayed(CameraUpdateRunnable(this, updateCameraUpdate), 500)
                        isBatch = false;
                    } else {

                        // Batch markers take their number from batchTotalOrders, so "4" gives 4.0,
                        // and their color from billAmount joined with colorCode. The receiver
                        // marker gets no distance label.
                        val receiverMarker = MarkerOptions()
                            .position(
                                LatLng(
                                    selectedOrder.receiverLat!!.toDouble(),
                                    selectedOrder.receiverLong!!.toDouble()
                                )
                            )
                            .title(selectedOrder.shipmentId)
                            .anchor(0.50f, 0.50f)
                            .icon(
                                MarkerIconFactory.createMarkerIcon(
                                    context!!,
                                    R.drawable.ic_batch_unclicked_4786,
                                    selectedOrder.batchTotalOrders.toString().split(
                                        "#"
                                    )[0].toFloat(),
                                    "#${("${selectedOrder.billAmount}${selectedOrder.colorCode}".split("#")[1])}",
                                    false,
                                    ""
                                )
                            )
                        mMap.addMarker(receiverMarker)
                        val senderMarker = MarkerOptions()
                            .position(
                                LatLng(
                                    selectedOrder.senderLat!!.toDouble(),
                                    selectedOrder.senderLong!!.toDouble()
                                )
                            )
                            .title(selectedOrder.shipmentId)
                            .anchor(0.50f, 0.50f)
                            .icon(
                                MarkerIconFactory.createMarkerIcon(
                                    context!!,
                                    if (selectedOrder.receiverType == 1) R.drawable.ic_user else R.drawable.ic_store,
                                    selectedOrder.batchTotalOrders.toString().split(
                                        "#"
                                    )[0].toFloat(),
                                    "#${("${selectedOrder.billAmount}${selectedOrder.colorCode}".split("#")[1])}",
                                    true,
                                    distanceKm.roundToInt().toString()
                                )
                            )
                        mMap.addMarker(senderMarker)

                        drawRouteBetween(
                            LatLng(
                                selectedOrder.receiverLat!!.toDouble(),
                                selectedOrder.receiverLong!!.toDouble()
                            ), LatLng(
                                selectedOrder.senderLat!!.toDouble(),
                                selectedOrder.senderLong!!.toDouble()
                            )
                        )

                        val latLngBounds = LatLngBounds.builder()
                            .include(receiverMarker.position)
                            .include(senderMarker.position)
                            .build()
                        val updateCameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 300)
                        Handler().postDelayed(CameraUpdateRunnable2(this, updateCameraUpdate), 500)

                        isBatch = true;
                    }
                } else {
                    // A card tap leaves the map as it is and only decides whether the entry is a
                    // batch.
                    isBatch = selectedOrder.shipmentType?.contains("batch") == true;
                }

                if (isBatch) {
                    // Choosing a batch clears the single order, so the sheet's menu is the batch's
                    ViewOrderDetailsFragment.currentOrder = Shipment()
                    // Mark every order of the batch at its receiver position
                    MainActivity.secondarySheetHelper!!.loadBatch(selectedOrder.batchReferenceNumber.toString()) {
                        // it!! throws if loadBatch reports a null list. Every order of the batch
                        // gets the same marker bitmap, built with an empty label.
                        it!!.forEach { orderInBatch ->
                            val latLng = LatLng(
                                orderInBatch.receiverLat!!.toDouble(),
                                orderInBatch.receiverLong!!.toDouble()
                            )

                            mMap.addMarker(
                                MarkerOptions()
                                    .position(latLng)
                                    .icon(
                                        BitmapDescriptorFactory.fromBitmap(
                                            MainActivity.secondarySheetHelper!!.createMarkerBitmap(
                                                tempContext,
                                                ""
                                            )
                                        )
                                    )
                                    .anchor(
                                        0.5f,
                                        0.5f
                                    )
                            )
                        }
                    }
                } else {
                    // The cached batch order is dropped and the single order is bound to the
                    // sheet, followed by lastLocation, which must already be set.
                    BatchViewOrderFragment.cachedBatchOrder = null
                    MainActivity.bottomSheetHelper!!.bindPool(selectedOrder)
                    MainActivity.bottomSheetHelper!!.onLocationChanged(lastLocation)
                }

                // Ids are unique keys, so at most one entry matches and the loop ends there.
                break
            }
        }

        for ((shipmentId, order) in itemsByKey) {
            val sortedItems = listOf(order)
            orderAdapter.sortItems(sortedItems)
        }
    }

    /**
     * TypedValue turns dp into pixels for this screen. For example, 195 dp at density 3.0 becomes
     * 585 px, and toInt drops any fraction. The sheet is then hidden.
     */
    fun setPeekHeightDp(peekHeightDp: Float) {
        MainActivity.bottomSheetBehavior!!.peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, peekHeightDp,
            resources.displayMetrics
        ).toInt()
        MainActivity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Replaces challengeAdapter only while a context exists, so a run posted after detach changes
     * nothing.
     */
    inner class FragmentListener : Runnable {
        override fun run() {
            context?.let {
                challengeAdapter = ChallengeListAdapter()
            }
        }
    }

    /**
     * Binds the card list, the observers and the activity-level controls to this view. Each view
     * creation binds them again, and the search watcher is the one listener removed on destroy.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // A null filter setting throws here, and at every other !! read of it in this class.
        if (!getInstance().getPrivatePoolFilterEnabled()!!)
        {

            activity!!.findViewById<ImageView>(R.id.filter_img).visibility =
                View.VISIBLE

            activity!!.findViewById<ImageView>(R.id.filter_clicked).visibility =
                View.INVISIBLE

        }else{

            activity!!.findViewById<ImageView>(R.id.filter_clicked).visibility =
                View.VISIBLE

            activity!!.findViewById<ImageView>(R.id.filter_img).visibility =
                View.INVISIBLE

        }


        // Both view models are set before the adapter is attached at the apply below. batchViewModel
        // must already be assigned when onViewCreated runs.
        orderAdapter.attachAddressViewModel(poolViewModel)
        orderAdapter.sessionStore = batchViewModel

        // A card tap selects the order in sheet state 3 with iconClicked true, so the map is not
        // redrawn.
        orderAdapter.itemClickListener = {

            selectPoolItem(
                it.shipmentId.toString(),
                3,
                true
            )

        }

        // Both filter lists are walked without using their entries
        for (filter in GeneralPoolFragment.sourceFilters) {
        }
        GeneralPoolFragment.challengeFilters.forEach {
        }


        // Cards are laid out side by side in one row.
        orderDetailsRecyclerviewMyPool.apply {

            adapter = orderAdapter
            layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        }

        (activity!!.findViewById<ImageButton>(R.id.listToMap)).visibility = View.INVISIBLE
        (activity!!.findViewById<ImageView>(R.id.toListIcon)).visibility = View.VISIBLE

        (activity!!.findViewById<ImageView>(R.id.toListIcon)).setOnClickListener(
            ShowOrdersClickListener(this)
        )

        (activity!!.findViewById<ImageView>(R.id.toMapIcon)).setOnClickListener(
            FabShowClickListener(this)
        )

        // With PagerSnapHelper the list settles on one card at a time, and the scroll listener
        // reads the first visible position.
        val snapHelper = PagerSnapHelper()

        snapHelper.attachToRecyclerView(orderDetailsRecyclerviewMyPool)


        // All three observers are tied to this fragment's view lifecycle and stop with it.
        scanItemsViewModel.state.observe(viewLifecycleOwner, MyPoolStateObserver2(this))


        poolViewModel.poolState.observe(viewLifecycleOwner, MyPoolStateHandler(this))


        batchViewModel.state.observe(viewLifecycleOwner, MyPoolStateObserver(this))


        // Moves the map to the item that is visible in the list
        orderDetailsRecyclerviewMyPool.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {

                try {

                    val layout: LinearLayoutManager =
                        orderDetailsRecyclerviewMyPool
                            .layoutManager as LinearLayoutManager

                    // -1 means no card is visible and is treated as position 0. An empty adapter
                    // list then throws IndexOutOfBounds, which the catch below logs. An empty
                    // itemsByKey skips the loop entirely.
                    var pos = layout.findFirstVisibleItemPosition()


                    // pos does not change across iterations, so at most one entry matches. It is
                    // the entry whose key equals the id of the item at pos, and animateCamera runs
                    // only for that entry.
                    itemsByKey.toList().forEachIndexed { index, pair1 ->

                        if (pos == -1) pos = 0


                        val pair = pair1

                        // For example, if the card at pos has id "11" and the pair with key "11"
                        // is reached, the camera moves to that card's point.
                        val x =
                            orderAdapter.list[pos]


                        if (x.shipmentId == pair.first) {

                            val latLng: LatLng?

                            latLng = if (getInstance().getShowOrders() == "destination") {
                                LatLng(
                                    x.receiverLat?.toDouble()!!,
                                    x.receiverLong?.toDouble()!!
                                )

                            } else {
                                LatLng(
                                    x.senderLat?.toDouble()!!,
                                    x.senderLong?.toDouble()!!
                                )

                            }

                            // Zoom 15 frames one order closely; the search path below uses 12.
                            mMap.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    latLng,
                                    15f
                                )
                            )

                        }
                    }

                } catch (e: Exception) {
                    Log.e("test00", "Error: " + e.message)
                }
            }
        })

        activity!!.findViewById<AutoCompleteTextView>(R.id.searchBox)
            .addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable?) {

                    var hasDataItem: Shipment? = null

                    // An empty box is ignored, so clearing it through batchObserver triggers
                    // nothing.
                    if (s.toString().isEmpty()) return

                    // The query is lowercased before the exact id comparison, so an id containing
                    // uppercase letters never matches exactly.
                    val query = s.toString().lowercase(Locale.getDefault())

                    for (currentItem in itemsByKey.values) {


                        if (currentItem.shipmentId.toString() == query) {
                            hasDataItem = currentItem
                            break
                        }
                    }


                    // An exact match opens the order only while the nav controller is on this
                    // screen, in sheet state 3 with a map redraw.
                    if (hasDataItem != null) {
                        val getPositionItem =
                            findNavController().currentDestination

                        if (getPositionItem != null) {
                            if (getPositionItem.id == R.id.myPoolFragment) {
                                selectPoolItem(
                                    shipmentId = hasDataItem.shipmentId!!,
                                    bottomSheetState = 3,
                                    iconClicked = false
                                )
                            }
                        }
                    } else {
                        // No exact id match: focus the map on every item that matches the query
                        for (filterPool in itemsByKey) {


                            val bool1 = filterPool.value.shipmentId.toString() == query.toString()
                            val bool2 =
                                filterPool.value.receiverAddress.orEmpty().contains(query.toString(), true)
                            val bool3 =
                                filterPool.value.senderAddress.orEmpty().contains(query.toString(), true)
                            val bool4 =
                                filterPool.value.receiverAddress.orEmpty().contains(query.toString(), true)
                            val bool5 =
                                filterPool.value.receiverFullName.orEmpty().contains(query.toString(), true)


                            // Address and name matches ignore case. Each match starts a new
                            // animateCamera, which interrupts the previous animation, so the
                            // camera ends on the last match in HashMap iteration order.
                            if (bool1 || bool2 || bool3 || bool4 || bool5) {


                                try {

                                    if (getInstance()
                                            .getShowOrders() == "destination"
                                    ) {
                                        mMap
                                            .animateCamera(
                                                CameraUpdateFactory.newLatLngZoom(
                                                    LatLng(
                                                        filterPool.value.receiverLat
                                                            ?.toDouble()!!,
                                                        filterPool.value.receiverLong
                                                            ?.toDouble()!!
                                                    ), 12f
                                                )
                                            )

                                    } else {
                                        mMap
                                            .animateCamera(
                                                CameraUpdateFactory.newLatLngZoom(
                                                    LatLng(
                                                        filterPool.value.senderLat
                                                            ?.toDouble()!!,
                                                        filterPool.value.senderLong
                                                            ?.toDouble()!!
                                                    ), 12f
                                                )
                                            )

                                    }

                                } catch (e: Exception) {
                                    Log.e("test00", "Error: " + e.message)
                                }

                            }
                        }
                    }

                }
            }.also { searchWatcher = it })

        // The plain filter icon opens SortClickListener's action, and the highlighted icon opens
        // RefreshClickListener's. Which one is visible follows the filter setting.
        activity!!.findViewById<ImageView>(R.id.filter_img).setOnClickListener(
            SortClickListener(this)
        )

        activity!!.findViewById<ImageView>(R.id.filter_clicked)
            .setOnClickListener(
                RefreshClickListener(this)
            )

        // The activity's fab is wired to OptimalRouteClickListener with this fragment.
        activity!!.findViewById<ImageView>(R.id.fab).setOnClickListener(
            OptimalRouteClickListener(this)
        )


    }


    /**
     * Adds a two-point polyline, 10 px wide in the primary color, on top of whatever the map
     * already shows.
     */
    private fun drawRouteBetween(currentLatLng: LatLng, item3: LatLng) {

        val polylineOptions = PolylineOptions()
        polylineOptions.add(currentLatLng)
        polylineOptions.add(item3)
        val map = mMap
        polylineOptions.width(10f)
        polylineOptions.color(ContextCompat.getColor(
            requireContext(), R.color.colorPrimary
        ))
        map.addPolyline(polylineOptions)

    }

    /**
     * Builds a batch marker. For example, lat "24.1", billAmount 150.0, colorCode "#00AA00", ref
     * "B7" and total "4" give the title "150.0#00AA00", "B7" and the color as text, the type
     * "batch" and 4. A null lat or lng throws, and a total that is not an integer throws
     * NumberFormatException.
     */
    fun createBatchRoute(
        lat: String?,
        lng: String?,
        billAmount: Float?,
        colorCode: String?,
        ref: String?,
        total: String?
    ): MapMarker {
        val latr = lat!!.toDouble() + generateRandomOffset()
        val lng = lng!!.toDouble() + generateRandomOffset()
        val title = "$billAmount$colorCode"
        val template = colorCode.toString()
        val code = ref.toString()
        val totalOrders = total!!.toInt()

        return MapMarker(latr, lng, title, code, template, "batch", totalOrders)
    }

    // Copies each order into a batch-type entry; the trailing fields keep their defaults
    fun copyOrdersAsBatch(list: List<Shipment>): List<Shipment> {
        // The arguments are positional and must follow the Shipment constructor order. An
        // empty input gives an empty mutable list. The three masks mark the trailing fields
        // (podPayment onwards) as defaulted.
        return list.map { order ->
            Shipment(
                false, null, order.batchReferenceNumber, order.organizationId, null, null, null,
                order.statusCode, order.senderFullName, null, order.senderLong,
                order.senderLat, null, order.senderFullName, null,
                order.receiverLong, order.receiverLat, null, null, null,
                order.billAmount, order.expectedCommission,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                order.externalOTP,
                null, null, null, null, null, null, null, null, null, null,
                order.batchReferenceNumber, null, null,
                order.billAmount.toString(), order.batchTotalOrders, "batch", order.colorCode,
                null, null, null, null, null, null, null, null, null, null, null,
                0, -0x800000, 0x3
            )
        }.toMutableList()
    }

    /**
     * Uses the receiver point when the show-orders setting is "destination", and the sender point
     * otherwise. A null pool throws inside createBatchRoute at lat!!.
     */
    fun buildBatchRoute(pool: Shipment?): MapMarker {
        return if (getInstance().getShowOrders() == "destination") {
            createBatchRoute(
                pool?.receiverLat,
                pool?.receiverLong,
                pool?.billAmount,
                pool?.colorCode,
                pool?.batchReferenceNumber,
                pool?.batchTotalOrders
            )
        } else {
            createBatchRoute(
                pool?.senderLat,
                pool?.senderLong,
                pool?.billAmount,
                pool?.colorCode,
                pool?.batchReferenceNumber,
                pool?.batchTotalOrders
            )

        }
    }

    /**
     * Opens the filter dialog at the top of the screen, full width, and stores it in
     * loadingDialog. It cannot be cancelled by back or an outside touch, so only its back, done
     * and clear controls close it.
     */
    fun showFilterDialog() {
        loadingDialog = Dialog(requireContext(), R.style.SheetDialog)
        loadingDialog?.setContentView(R.layout.dialog_sort)
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        loadingDialog?.window?.setGravity(Gravity.TOP)
        loadingDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_UNSPECIFIED)
        loadingDialog?.window?.setLayout(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        val btnClose = loadingDialog?.findViewById<Button>(R.id.done_btn)
        val clearFilter = loadingDialog?.findViewById<TextView>(R.id.clear_filter)
        val orgrezRV = loadingDialog?.findViewById<RecyclerView>(R.id.sourceRV)
        val challengerezRV = loadingDialog?.findViewById<RecyclerView>(R.id.challengeRV)
        val optionsMenuDetails =
            loadingDialog?.findViewById<TextView>(R.id.options_menu_toolbar_detail)
        val toolbarText = loadingDialog?.findViewById<AppCompatTextView>(R.id.action_bar_title)
        val backButton = loadingDialog?.findViewById<ImageView>(R.id.back_button_detail)
        val clickablePartnerTitle = loadingDialog?.findViewById<TextView>(R.id.partner_title)
        val clickableChallengeTitle = loadingDialog?.findViewById<TextView>(R.id.challenge_title)
        optionsMenuDetails?.visibility = View.GONE
        toolbarText?.text = context?.getString(R.string.filter)

        // The two titles toggle the visibility of their lists through the given listeners.
        clickablePartnerTitle?.setOnClickListener(ToggleListClickListener(orgrezRV))
        clickableChallengeTitle?.setOnClickListener(RecyclerToggleClickListener(challengerezRV))

        var isAnySource = false
        val sourceList = ArrayList<Organization>()
        val selectedSource = GeneralPoolFragment.sourceFilters
            .filter { SourceAdapter.selectedIds.contains(it.organizationId.toString()) }
        // Selected organizations come first and unselected ones after them. The isPrivateSelected
        // marks are written onto the shared objects in GeneralPoolFragment.sourceFilters.
        selectedSource.forEachIndexed { index, item ->
            item.isPrivateSelected = true
            sourceList.add(item)
            isAnySource = true
        }

        val unselectedSource = GeneralPoolFragment.sourceFilters
            .filter { !SourceAdapter.selectedIds.contains(it.organizationId.toString()) }

        unselectedSource.forEachIndexed { index, item ->
            item.isPrivateSelected = false
            sourceList.add(item)
        }

        val organizationAll = Organization()
        organizationAll.nameEn = "All"
        organizationAll.nameAr = "الجميع"
        organizationAll.isActive = 1
        organizationAll.isDeleted = 0
        organizationAll.isPrivateSelected = true
        // For example, with the filter on and two sources chosen, "All" is shown unselected. With
        // the filter off, "All" is selected even if ids remain chosen.
        if (getInstance().getPrivatePoolFilterEnabled() == true && isAnySource) {
            // If 'enableMultipleSelection' is true and some items are selected
            organizationAll.isPrivateSelected = false
        }
        // For other cases, keep the default behavior
        // Insert 'organizationAll' at position 0 in 'sourceList'
        sourceList.add(0, organizationAll)
        // The adapter receives whether the filter is on, together with the ordered list.
        filterConfig.setItems(sourceList, getInstance().getPrivatePoolFilterEnabled() == true)
        orgrezRV?.adapter = filterConfig
        orgrezRV?.layoutManager =
            LinearLayoutManager(orgrezRV?.context, LinearLayoutManager.HORIZONTAL, false)

        val challengeList = ArrayList<Campaign>()
        var isAnyCampaign = false
        val selectedCampaignSource = GeneralPoolFragment.challengeFilters
            .filter { ChallengeListAdapter.selectedIds.contains(it.code.toString()) }

        // Chosen campaigns come first, matched by code as text against
        // ChallengeListAdapter.selectedIds.
        selectedCampaignSource.forEachIndexed { index, item ->
            item.isSelected = true
            challengeList.add(item)
            isAnyCampaign = true
        }

        val unselectedCampaignSource = GeneralPoolFragment.challengeFilters
            .filter { !ChallengeListAdapter.selectedIds.contains(it.code.toString()) }


        unselectedCampaignSource.forEachIndexed { index, item ->
            item.isPrivateSelected = false
            challengeList.add(item)
        }
        val campaignAll = Campaign()
        campaignAll.nameEn = "All"
        campaignAll.nameAr = "الجميع"
        campaignAll.isSelected = true
        // "All" is unselected only when the filter is on and at least one campaign is chosen.
        if (getInstance().getPrivatePoolFilterEnabled()!! && isAnyCampaign) {
            campaignAll.isSelected = false
        }
        challengeList.add(0, campaignAll)

        challengeAdapter.setItems(challengeList, getInstance().getPrivatePoolFilterEnabled()!!)
        challengerezRV?.adapter = challengeAdapter

        challengerezRV?.layoutManager =
            LinearLayoutManager(challengerezRV?.context, LinearLayoutManager.HORIZONTAL, false)

        // Back, done and clear each get their own listener holding this fragment.
        backButton?.setOnClickListener(FilterClickListener(this))
        btnClose?.setOnClickListener(ApplyFilterClickListener(this))
        clearFilter?.setOnClickListener(ResetFilterClickListener(this))

        loadingDialog?.show()
    }

    /**
     * Goes to the scan items screen with the shipment id, the target status and false. It throws
     * if the current destination has no such action.
     */
    fun updateShipmentStatus(shipmentId: String, status: String) {
        val action = MyPoolToScanItemsDirections(
            shipmentId,
            status,
            false
        )
        findNavController().navigate(action)
    }

    /**
     * BaseFragment asks this to decide about refreshing; the value comes straight from firstLoad.
     */
    override fun isRefreshEnabled(): Boolean {
        return firstLoad
    }

    override fun getTitle(): String? {
        return currentPoolId
    }

    /**
     * Runs for every attach, so tempContext is set before onCreateView uses it for the cluster
     * renderer.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        tempContext = context
    }

    /**
     * Restores the list layout: it hides the white cover and the card list, shows the search bar,
     * swaps the map and list icons, and reattaches the adapter with a new layout manager. With the
     * filter off it also refetches the pool.
     */
    fun showListView() {
        whiteBackground.visibility = View.GONE
        activity!!.findViewById<ConstraintLayout>(R.id.searchCL).visibility = View.VISIBLE
        setOrderDetailsVisible(false)
        activity!!.findViewById<ImageView>(R.id.toMapIcon).visibility = View.GONE
        activity!!.findViewById<ImageView>(R.id.toListIcon).visibility = View.VISIBLE
        orderDetailsRecyclerviewMyPool.adapter = orderAdapter
        orderDetailsRecyclerviewMyPool.layoutManager =
            LinearLayoutManager(orderDetailsRecyclerviewMyPool.context, LinearLayoutManager.HORIZONTAL, false)
        Log.d("test000", getInstance().getPrivatePoolFilterEnabled()!!.toString())

        if (!getInstance().getPrivatePoolFilterEnabled()!!) {
            fetchPool()
        }


        try {

            // Closes the filter dialog if one is open; any failure is only logged.
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            Log.e("test00", "Error: ${e}")
        }
    }

    /**
     * A checklist setting of "0" skips the scan screen and updates through scanItemsViewModel at
     * once. Any other value, null included, goes to the scan screen. Other statuses do nothing.
     */
    fun advanceStatus(pool: Shipment) {
        when (pool.statusCode) {
            "confirmed" -> {
                if (pool.requiredCheckListBeforeDispatch == "0") {
                    scanItemsViewModel.dispatchShipment(
                        pool.shipmentId.toString(),
                        getInstance().getUserId().toString(),
                        ""
                    )
                } else {
                    updateShipmentStatus(pool.shipmentId.toString(), "dispatched")
                }
            }

            "dispatched" -> {
                if (pool.requiredCheckListUponDelivery == "0") {
                    scanItemsViewModel.deliverShipment(
                        pool.shipmentId.toString(),
                        getInstance().getUserId().toString(),
                        "",
                    )
                } else {
                    updateShipmentStatus(pool.shipmentId.toString(), "delivered")
                }
            }

        }
    }

    /**
     * The OTP settings are strings: anything but "0" counts as required, and anything but "1"
     * counts as not verified, so null values ask for the OTP. For example, a confirmed order with
     * required "1" and verified "0" opens the payment dialog.
     */
    fun handleOrderAction(pool: Shipment) {
        // 1. Check OTP First (Guard Clause logic)
        val isConfirmed = pool.statusCode == "confirmed"
        val isDispatched = pool.statusCode == "dispatched"

        val needsOtp =
            (isConfirmed && pool.requiredOTPBeforeDispatch != "0" && pool.dispatchOtpVerified != "1") ||
                    (isDispatched && pool.requiredOTPBeforeDelivery != "0" && pool.deliveryOtpVerified != "1")

        if (needsOtp) {
            showPaymentDialog(pool)
            return // Stop here if OTP is needed
        }

        handleRequiredSteps(pool)
    }

    /**
     * A scan setting other than "0", null included, sends the order to the scan screen for its
     * next status. Orders in other statuses fall through to advanceStatus, which ignores them.
     */
    fun handleRequiredSteps(pool: Shipment) {
        val isConfirmed = pool.statusCode == "confirmed"
        val isDispatched = pool.statusCode == "dispatched"

        // 2. If OTP is cleared, decide based on Required Steps
        val needsStep =
            (isConfirmed && pool.requiredScanBeforeDispatch != "0") ||
                    (isDispatched && pool.requiredScanBeforeDelivery != "0")

        if (needsStep) {
            val nextStatus = if (isConfirmed) "dispatched" else "delivered"
            updateShipmentStatus(pool.shipmentId.toString(), nextStatus)
        } else {
            // 3. Otherwise advance the status directly
            advanceStatus(pool)
        }
    }

    // Random offset of at most 1/4000, positive or negative
    fun generateRandomOffset(): Double = (Math.random() / 4000)
        .let { value -> value * if ((value * 400000).toInt() % 2 == 0) 1 else -1 }

    /**
     * Returning true consumes the click, so the map's default marker handling never runs. A
     * marker without a title is ignored.
     */
    override fun onMarkerClick(marker: Marker): Boolean {
        // The selection markers carry the shipment id as their title. A title that is not a key in
        // itemsByKey makes selectPoolItem return with nothing changed; a known one opens the order
        // in sheet state 4 with a map redraw.
        if (marker!!.title != null) {
            selectPoolItem(marker.title.toString(), 4, false)
        }
        return true
    }

    override fun onResume() {
        super.onResume()
        // Loads the pool now and then once a minute until the screen is paused
        handler.post(refreshRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Drops any queued runs of batchObserver and of the pool reload, so none fire after this
        // point.
        handler.removeCallbacks(batchObserver)
        handler.removeCallbacks(refreshRunnable)
    }

    fun showPaymentDialog(pool: Shipment) {
        // The dialog's accept mode is on when dispatching or when nothing is to be collected. The
        // amount uses an English locale, so 25.5 shows as "25.50" with Latin digits under any app
        // language.
        val isPaymentRequired = pool.statusCode == "confirmed" || pool.collectAmount == 0f
        val okText = context!!.getString(R.string.validate)
        val formattedAmount = "%.2f".format(Locale.ENGLISH, pool.collectAmount)
        val okSubText = "${context!!.getString(R.string.order_id_msg)} ${pool.billReferenceNo.toString()}\n${context!!.getString(R.string.customer_name)}: ${pool.receiverFullName}"
        DialogFactory.instance.showPaymentOptionsDialog(context!!,
            R.drawable.otp_img, okSubText, okText, context!!.getString(R.string.back),
            isPaymentRequired,
            formattedAmount, pool.podPayment, pool.posPayment,
            pool.cashPayment, pool.stcpayPayment, pool.softposPayment,
            true
        ){ otpDialog -> with(otpDialog) {
            // Joins the six OTP boxes in order, so "1" to "6" give "123456". Empty boxes just make
            // the code shorter.
            val otpText = "" + findViewById<EditText>(R.id.otp1).text +
                    findViewById<EditText>(R.id.otp2).text +
                    findViewById<EditText>(R.id.otp3).text +
                    findViewById<EditText>(R.id.otp4).text +
                    findViewById<EditText>(R.id.otp5).text +
                    findViewById<EditText>(R.id.otp6).text
            currentOrderID = pool.shipmentId.toString()
            // A confirmed order moves to "dispatched"; any other status is treated as moving to
            // "delivered".
            filterQuery = if (pool.statusCode == "confirmed") "dispatched" else "delivered"
            when {
                // No payment choice is needed when dispatching or when nothing is to be collected,
                // so the OTP goes straight to updateStatusWithOtp.
                filterQuery == "dispatched" || pool.collectAmount == 0f -> {
                    poolViewModel.updateStatusWithOtp(
                        getInstance().getUserId().toString(),
                        pool.shipmentId.toString(),
                        otpText,
                        filterQuery
                    )
                }
                else -> {
                    when{
                        // The visible indicator shows the selected payment method. For this one,
                        // nothing is sent until the disclaimer box is checked.
                        findViewById<View>(R.id.view15).visibility == View.VISIBLE -> {
                            isMapVisible = false
                            val checkBox = findViewById<CheckBox>(R.id.disclaimerCheckbox)
                            val isChecked = checkBox.isChecked
                            if(!isChecked){
                                val message: String = context.getString(R.string.check_disckaimer_msg)
                                val messageTitle: String = context.getString(R.string.info)
                                AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction.INSTANCE)
                            }else{
                                poolViewModel.updateStatusWithOtp(
                                    getInstance().getUserId().toString(),
                                    pool.shipmentId.toString(),
                                    otpText,
                                    filterQuery
                                )
                            }
                        }
                        // The card path sets isMapVisible, so a later successful
                        // ValidateOtpResponse delivers the shipment directly.
                        findViewById<View>(R.id.view16).visibility == View.VISIBLE -> {
                            isMapVisible = true
                            val buttonTxt = findViewById<TextView>(R.id.textView19).text
                            // For "CHECKPOS", getPackageInfo throws NameNotFoundException when the
                            // soft POS package is missing. The user is then told and the click
                            // ends without launching anything.
                            if (buttonTxt == "CHECKPOS") {
                                var pm: PackageManager = activity!!.packageManager
                                var isSoftPoseInstalled:Boolean = true
                                try {
                                    pm.getPackageInfo("com.riyad.softpos", PackageManager.GET_ACTIVITIES);

                                }catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    isSoftPoseInstalled = false
                                }
                                if(!isSoftPoseInstalled) {
                                    val message: String = context.getString(R.string.SoftPos_app__not_installed)
                                    val messageTitle: String = context.getString(R.string.info)
                                    AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction.INSTANCE)
                                    return@with
                                }
                                // The registration status request is always launched here. Its
                                // result returns to onActivityResult with
                                // FETCH_REGISTRATION_DETAILS as the request code.
                                Intent().apply {
                                    action = "geidea.net.softpos.REGISTRATION_STATUS"
                                    type = "text/plain"
                                }.also {
                                    val shareIntent = Intent.createChooser(it, null)
                                    startActivityForResult(shareIntent, AppConstants.FETCH_REGISTRATION_DETAILS)
                                }
                                // Registration is launched as well, right after the status
                                // request, whenever isListMode is false.
                                if (!isListMode) {
                                    Intent().apply {
                                        action = "geidea.net.softpos.REGISTRATION"
                                        type = "text/plain"
                                        putExtra("TRSM_ID",
                                            SharedPrefs.instance.getTerminalId()
                                        )
                                       putExtra("TMS_PLATFORM", "Ascert")
                                    }.also {
                                        val shareIntent = Intent.createChooser(it, null)
                                        startActivityForResult(shareIntent, AppConstants.REGISTRATION_REQUEST_CODE)
                                    }
                                }
                            } else {
                                // This reads the companion's shipmentDetails, not the pool argument.
                                // A purchase starts only when cash is not yet collected (0) and the
                                // label is "POS".
                                if (shipmentDetails.isCashCollected == 0 && findViewById<TextView>(R.id.textView19).text == "POS") {
                                    var pm: PackageManager = activity!!.packageManager
                                    var isSoftPoseInstalled:Boolean = true
                                    try {
                                        pm.getPackageInfo("com.riyad.softpos", PackageManager.GET_ACTIVITIES);

                                    }catch (e: PackageManager.NameNotFoundException) {
                                        e.printStackTrace()
                                        isSoftPoseInstalled = false
                                    }
                                    if(!isSoftPoseInstalled) {
                                        val message: String = context.getString(R.string.SoftPos_app__not_installed)
                                        val messageTitle: String = context.getString(R.string.info)
                                        AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction.INSTANCE)
                                        return@with
                                    }
                                    // The amount goes as text, so 25.5 becomes "25.5" and a null
                                    // amount becomes "null". The bill reference goes as ORDER_ID.
                                    val amount: Float? = pool.collectAmount
                                    Intent().apply {
                                        action = "geidea.net.softpos.PURCHASE"
                                        putExtra(Intent.EXTRA_TEXT, "$amount")
                                        putExtra("ORDER_ID", pool.billReferenceNo)
                                        type = "text/plain"
                                        }.also {
                                            val shareIntent = Intent.createChooser(it, null)
                                            startActivityForResult(shareIntent, AppConstants.PAYMENT_REQUEST_CODE)
                                        }
                                }else{
                                    // A POS label with cash already collected only shows an info
                                    // dialog. Any other label sends the OTP update.
                                    if(findViewById<TextView>(R.id.textView19).text == "POS" && shipmentDetails.isCashCollected == 1){
                                        val message: String = context.getString(R.string.pos_already_paid)
                                        val messageTitle: String = context.getString(R.string.info)
                                        AppUtils.showOkDialog(context, message, messageTitle, CancelDialogFunction.INSTANCE)
                                    }else{
                                        poolViewModel.updateStatusWithOtp(
                                            getInstance().getUserId().toString(),
                                            pool.shipmentId.toString(),
                                            otpText,
                                            filterQuery
                                        )
                                    }
                                }

                            }
                        }

                        findViewById<View>(R.id.view18).visibility == View.VISIBLE -> {
                            isMapVisible = false
                            val buttonText: CharSequence = findViewById<TextView>(R.id.textView19).text
                            // "RESEND" resends the payment link SMS and "OK" sends a bulk update.
                            // Any other label does nothing.
                            if (buttonText == "RESEND") {
                                poolViewModel.resendPodSms(pool.shipmentId.toString())
                            } else {
                                if(findViewById<TextView>(R.id.textView19).text == "OK") {
                                    poolViewModel.updateStatusBulk(
                                        getInstance().getUserId().toString(),
                                        pool.shipmentId.toString(),
                                        otpText,
                                        filterQuery
                                    )
                                }
                            }
                        }
                        else -> {
                            // No payment indicator is visible, so nothing is sent and the user is
                            // asked to choose a method.
                            isMapVisible = false
                            val message: String = context.getString(R.string.choose_payment_method)
                            val messageTitle: String = context.getString(R.string.info)
                            AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction.INSTANCE)
                        }
                    }
                }
            }
        } }
    }

    /**
     * Called from ShipmentByIdResponse, it opens the same payment dialog as showPaymentDialog but
     * handles the choices more simply. The card path sends the OTP update directly without
     * starting a POS purchase.
     */
    fun showOtpDialog(shipment: Shipment) {
        val showAcceptButton =
            shipment.statusCode == "confirmed" || shipment.collectAmount == 0f
        val shipmentFees = "%.2f".format(Locale.ENGLISH, shipment.collectAmount)
        val headerMessage = "${context!!.getString(R.string.order_id_msg)} ${shipment.billReferenceNo}" +
                "\n${context!!.getString(R.string.customer_name)}: ${shipment.receiverFullName}"

        DialogFactory.instance.showPaymentOptionsDialog(
            context!!, R.drawable.otp_img, headerMessage,  context!!.getString(R.string.validate),
            context!!.getString(R.string.back), showAcceptButton, shipmentFees, shipment.podPayment, shipment.posPayment, shipment.cashPayment,
            shipment.stcpayPayment, shipment.softposPayment,  true
        ) { otpDialog -> with(otpDialog) {
            var otp = ""
            otp = otp + findViewById<EditText>(R.id.otp1).text + findViewById<EditText>(R.id.otp2).text + findViewById<EditText>(R.id.otp3).text + findViewById<EditText>(R.id.otp4).text + findViewById<EditText>(R.id.otp5).text + findViewById<EditText>(R.id.otp6).text

            // Set before any request, so a soft POS result that arrives later reports this
            // shipment.
            currentOrderID = shipment.shipmentId.toString()

            filterQuery = if(shipment.statusCode == "confirmed"){
                "dispatched"
            }else{
                "delivered"
            }

            if (filterQuery == "dispatched" || shipment.collectAmount == 0f) {
                poolViewModel.updateStatusWithOtp(
                    getInstance().getUserId().toString(),
                    shipment.shipmentId.toString(), otp,filterQuery
                )
            } else  {
                // The visible indicator view tells which payment method is selected
                if (findViewById<View>(R.id.view15).visibility == View.VISIBLE) {
                    isMapVisible = false
                    // A missing checkbox gives null, and checked!! then throws.
                    var checked = findViewById<CheckBox>(R.id.disclaimerCheckbox)?.isChecked
                    if (checked!!) {
                        poolViewModel.updateStatusWithOtp(
                            getInstance().getUserId().toString(),
                            shipment.shipmentId.toString(), otp,filterQuery

                        )
                    }else{
                        AppUtils.showOkDialog(
                            context, context.getString(R.string.check_disckaimer_msg),
                            context.getString(R.string.info), CancelDialogFunction.INSTANCE
                        )
                    }
                } else if (findViewById<View>(R.id.view16).visibility == View.VISIBLE) {
                    // Marks the card path, so the OTP validation handler delivers the shipment
                    // right away.
                    isMapVisible = true
                    poolViewModel.updateStatusWithOtp(
                        getInstance().getUserId().toString(),
                        shipment.shipmentId.toString(), otp,filterQuery
                    )
                } else if (findViewById<View>(R.id.view18).visibility == View.VISIBLE) {

                    isMapVisible = false

                    // Only "RESEND" and "OK" act; any other label leaves the dialog doing nothing.
                    if (findViewById<TextView>(R.id.textView19).text == "RESEND") {
                        poolViewModel.resendPodSms(
                            shipment.shipmentId.toString()
                        )
                    } else if (findViewById<TextView>(R.id.textView19).text == "OK") {

                        poolViewModel.updateStatusBulk(
                            getInstance().getUserId().toString(), shipment.shipmentId
                                .toString(),
                            otp,filterQuery
                        )
                    }
                } else {
                    isMapVisible = false
                    AppUtils.showOkDialog(
                        context, context.getString(R.string.choose_payment_method),
                        context.getString(R.string.info), CancelDialogFunction.INSTANCE
                    )
                }

            }
        } }
    }

    /**
     * Showing plays the fade-in every time; hiding sets GONE at once, with no animation.
     */
    fun setOrderDetailsVisible(visibility: Boolean) {
        if(visibility == true){
            orderDetailsRecyclerviewMyPool.visibility = View.VISIBLE
            orderDetailsRecyclerviewMyPool.startAnimation(animationPop)
        } else{
            orderDetailsRecyclerviewMyPool.visibility = View.GONE
        }
    }

}
