package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Activity
import android.app.Activity.RESULT_OK
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.core.ZalsavioApiClient
import batch.actions.BatchActionsRepository
import app.shipment.api.ShipmentApiClient
import app.zalsavio.shipment.ShipmentRepository
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import api.response.BaseFragment
import api.response.ClusterMarkerRenderer
import api.response.MapMarker
import app.shipment.model.ChecklistItem
import app.shipment.model.Shipment
import app.ui.common.model.Shipment
import app.ui.common.state.OrderSelection
import app.ui.common.state.PoolSelection
import app.mypool.holder.MyPoolAdapter
import app.mypool.listeners.ClusterItemClickListener
import app.pool.view.MyPoolViewModel
import app.pool.view.BusRouteRepository
import app.scan.items.ScanItemsViewModel
import app.scan.items.ScanItemsViewModelFactory
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterManager
import com.solsato.zalsavio.plus.R
import org.json.JSONObject
import java.util.Locale

class MyPoolFragment : BaseFragment(), OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {
    private val mainPresenter: BusRouteRepository =
        BusRouteRepository(ShipmentApiClient(ZalsavioApiClient.getInstance()))

    private val filterViewModelFactory: BatchViewOrderViewModelFactory =
        BatchViewOrderViewModelFactory(BatchActionsRepository(ZalsavioApiClient.getInstance()))
    private var poolViewModel: MyPoolViewModel? = null
    private lateinit var batchViewModel: BatchViewOrderViewModel
    private val mapViewModelFactory: ScanItemsViewModelFactory =
        ScanItemsViewModelFactory(ShipmentRepository(ZalsavioApiClient.getInstance()))
    private lateinit var mapViewModel: ScanItemsViewModel
    private lateinit var mMap: GoogleMap
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var lastLocation: Location
    private var poolResponses = HashMap<String, Shipment>()
    private val poolAdapter = MyPoolAdapter(this)
    private var animationPop: Animation? = null
    private var clusterManager: ClusterManager<MapMarker>? = null
    private var mapMarkers = ArrayList<MapMarker>()
    private var checklistItems = ArrayList<ChecklistItem>()
    private var currentLocation: LatLng? = null
    private var detailsRecyclerView: RecyclerView? = null
    private lateinit var whiteBackground: View
    private var isMapVisible = false
    private var isListMode = false

    private var handler: Handler? = null
    private var accentColor: String? = null
    private lateinit var rootView: View
    private lateinit var rootView2: View
    private lateinit var tempContext: Context
    private lateinit var currentActivity: Activity
    var currentPoolID: String? = null

    companion object {
        @JvmField
        var filterQuery: String = ""
        var currentOrder: Shipment? = null
        /**
         * Shared by every instance. It must be assigned before a TYPE_SECONDARY result arrives,
         * because the declined path reads it outside any try block.
         */
        lateinit var shipmentDetails: Shipment
        var sharedDialog: Dialog? = null
        @JvmField
        var isEnabled = false
        @JvmField
        var primaryList = ArrayList<String>()
        @JvmField
        var secondaryList = ArrayList<String>()
    }

    /**
     * One object is reused for every approved payment, so each put overwrites the key left by the
     * previous result.
     */
    private var softPosResponse = JSONObject()


    private var currentOrderID: String = ""
    var can_not_find_pool_list = true

    private var poolSelection = PoolSelection()
    private var orderSelection = OrderSelection()

    // Reloads the pool and schedules itself again one minute later
    private val refreshRunnable = object : Runnable {
        override fun run() {
            fetchPool()
            // Passing this rather than a new object lets a single removeCallbacks(refreshRunnable)
            // stop the repeating loop.
            getMainHandler().postDelayed(this, 60000L)
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Status check of the POS app
        if (requestCode == AppConstants.TYPE_PRIMARY) {
            val result: String?
            val status: String?
            status = data?.getStringExtra("status")
            result = data?.getStringExtra("result")
            // No dialog is shown at all when the "result" extra is missing.
            if (result != null) {
                val resultJson = JSONObject(result)
                // optInt and optString never throw on a missing key; they return their default
                // values instead.
                val errorCode = resultJson.optInt("code")
                val errorMessage = resultJson.optString("message")
                // Lowercasing makes the match case-insensitive. A null status compares unequal and
                // falls through to the error dialog.
                if (status?.lowercase(Locale.getDefault()).equals("success")) {
                    // Throws if the fragment is no longer attached when the result is delivered.
                    val dialogContext = context!!
                    val statusText = context?.getString(R.string.pos_app_status)!!
                    val title = dialogContext.getString(R.string.info)
                    val diag = Dialog(dialogContext)
                    diag.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    // This must run before setContentView, or the platform throws an
                    // AndroidRuntimeException.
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


            // This is an exact, case-sensitive match, unlike the primary branch. A null status
            // goes to the else branch.
            if (tapToPayStatus.equals("Success")) {
                val tapToPayResultJson = JSONObject(tapToPayResult)
                Log.d("Alex","Result : "+tapToPayResultJson)
                val registration_status = tapToPayResultJson.optBoolean("registration_status")
                // A missing registration_status key reads as false and leaves isListMode
                // unchanged.
                if (registration_status){
                   isListMode = true
                }

            } else {
                // Any status other than "Success" clears list mode, whatever the flag was before.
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
            // Results other than RESULT_OK are ignored completely, and the shipment's cash flag
            // keeps its previous value.
            if (resultCode== RESULT_OK){
               var status= data?.getStringExtra("status")
                var posResult= data?.getStringExtra("data")
                if (status.equals("Approved")){
                    var result = data?.getStringExtra("result")
                    try {
                        // The flag is set before parsing, so it stays 1 even when "result" is
                        // absent or parsing throws.
                        shipmentDetails.setIsCashCollected(1)
                        if (result!=null) {
                            val resultJs = JSONObject(result)
                            // POS keys are renamed for submission; for example, ORDER_ID becomes
                            // order_id and formatted_amount becomes amount.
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
                            // The submission is tied to currentOrderID, not to the ORDER_ID
                            // returned by the POS app.
                            getPoolViewModel().submitPosResponseAlt(
                                getInstance().getUserId()
                                    .toString(), currentOrderID, softPosResponse.toString()
                            )
                        }
                    }catch (e: Exception){
                        Log.d("test00", "Error: " + e.printStackTrace())
                    }
                }else {
                    // Any RESULT_OK status other than "Approved" marks the cash as not collected.
                    shipmentDetails.setIsCashCollected(0)
                    var result = data?.getStringExtra("result")
                    val resultData = JSONObject(result)
                    var reason = data?.getStringExtra("reason")
                }
            }
        }
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        currentActivity = activity
    }

    private fun setUpClusterManager() {
        // When clusterManager is null, the renderer and listener setup is skipped.
        clusterManager?.let {
            // tempContext and mMap are lateinit, so both must be set before this call or an
            // UninitializedPropertyAccessException is thrown.
            it.setRenderer(ClusterMarkerRenderer(tempContext, mMap, it))
            // One listener is kept by the manager and also handed to its renderer
            val itemClickListener = ClusterItemClickListener(this)
            it.setOnClusterItemClickListener(itemClickListener)
        }
        mMap.setOnCameraIdleListener(clusterManager)
    }

}
