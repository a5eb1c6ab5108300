/*
 * Shows one batch order with its details, a next-step button and a map of its route. onCreateView
 * gets the batch and pool view models, observes their state with observer objects that are handed
 * this fragment, and requests the batch by the reference number taken from the arguments. The map
 * arrives later through onMapReady, which sets mapDetails, so drawOrderRoute and addStopMarkers
 * can only add markers after that callback. The public bind, status and draw methods give the
 * observer and listener classes ways to update the screen. The companion holds one cached
 * ShipmentOverview shared by every instance, and onDestroy clears its info.
 */
package com.solsato.zalsavio.plus.features.batch.view.order.fragment

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.solsato.zalsavio.plus.R
import batch.actions.BatchActionsRepository
import app.shipment.api.ShipmentApiClient
import app.batch.order.viewmodel.BatchViewOrderViewModel
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import api.response.BaseFragment
import app.shipment.model.ShipmentOverview
import app.pool.view.BusRouteRepository
import app.pool.view.MyPoolViewModel
import app.core.ZalsavioApiClient
import app.batch.order.ui.BatchViewOrderClickListener
import app.batch.order.ui.BatchViewOrderFragmentArgs
import app.batch.order.ui.OrderActionObserver
import app.batch.order.ui.OrderStatusClickListener
import app.batch.order.ui.RouteBoundsUpdater
import app.batch.order.ui.RouteStateObserver
import app.batch.order.ui.ScrollInterceptTouchListener

/**
 * Implementing OnMapReadyCallback lets getMapAsync(this) hand the loaded map back to onMapReady.
 */
class BatchViewOrderFragment : BaseFragment(), OnMapReadyCallback {
    /**
     * ViewModelProviders uses this factory only when no BatchViewOrderViewModel exists yet for
     * this fragment, so a recreated view reuses the existing one.
     */
    private val batchViewModelFactory = BatchViewOrderViewModelFactory(
        BatchActionsRepository(
            ZalsavioApiClient.getInstance()
        )
    )
    lateinit var batchVM: BatchViewOrderViewModel
    /**
     * Passed to ViewModelProviders.of as the factory for MyPoolViewModel, so this
     * BusRouteRepository must act as a ViewModelProvider.Factory.
     */
    private val poolViewModelFactory = BusRouteRepository(ShipmentApiClient(ZalsavioApiClient.getInstance()))
    lateinit var myPoolVM: MyPoolViewModel
    /**
     * Set only in onMapReady, and reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mapDetails: GoogleMap
    private lateinit var transparentImageView: ImageView
    /**
     * These views are lateinit and assigned in onCreateView, so the bind and status methods must
     * not run before the view exists.
     */
    private lateinit var orderHistoryRecycler: RecyclerView
    private lateinit var itemsRecycler: RecyclerView
    private lateinit var totalOrdersBatchTextView: TextView
    private lateinit var totalAmountValTextView: TextView
    private lateinit var distancesValTextView: TextView
    private lateinit var orderIDTextView: TextView
    private lateinit var statusTextView: TextView
    private lateinit var batchRefNumberTextView: TextView
    private lateinit var sourceSenderTextView: TextView
    private lateinit var orderDeliveryDateTextView: TextView
    private lateinit var orderDetailsCustomerCardCL: ConstraintLayout
    private lateinit var nextStepBtn: Button
    private lateinit var mapBtn: Button

    /**
     * Left public like batchVM, myPoolVM and mapDetails, so the classes given this fragment can
     * reach it.
     */
    lateinit var scrollView: ScrollView
    private lateinit var fusedLocationClient: FusedLocationProviderClient

    /**
     * Stays at this default when the currency code matches none of the four cases below, and is
     * appended after the amount in bindOrderDetails.
     */
    private var currencyLabel = "SAR"

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(R.layout.fragment_batch_view_order, container, false)
        batchVM =
            ViewModelProviders.of(this, batchViewModelFactory).get(BatchViewOrderViewModel::class.java)
        myPoolVM =
            ViewModelProviders.of(this, poolViewModelFactory).get(MyPoolViewModel::class.java)

        // Get the batch reference number from the arguments
        val orderRef = rootView.let {
            // The !! throws if the fragment was created without an arguments bundle.
            BatchViewOrderFragmentArgs.fromBundle(arguments!!).batchRefNum
        }

        // Both observers use the view's lifecycle owner, so they stop receiving updates when the
        // view is destroyed and register again with a new view.
        batchVM.state.observe(viewLifecycleOwner, OrderActionObserver(this))

        myPoolVM.poolState.observe(viewLifecycleOwner, RouteStateObserver(this))

        batchVM.getBatchDetails(orderRef)

        // The cast throws unless the child fragment with this id is a SupportMapFragment, and
        // getMapAsync calls onMapReady later on the main thread.
        val smf = childFragmentManager.findFragmentById(R.id.fragment_map) as SupportMapFragment
        smf.getMapAsync(this)

        // Each RecyclerView gets its own LinearLayoutManager because one manager cannot be
        // attached to two RecyclerViews.
        val layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        orderHistoryRecycler = rootView.findViewById(R.id.rv_orderHistory_viewOrder)
        orderHistoryRecycler.layoutManager = layoutManager

        val layoutManager2 = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        itemsRecycler = rootView.findViewById(R.id.rv_items_viewOrder)
        itemsRecycler.layoutManager = layoutManager2

        totalOrdersBatchTextView = rootView.findViewById(R.id.totalOrdersBatch)
        totalAmountValTextView = rootView.findViewById(R.id.commissionVal)
        distancesValTextView = rootView.findViewById(R.id.distancesVal)
        orderIDTextView = rootView.findViewById(R.id.orderIDVal)
        statusTextView = rootView.findViewById(R.id.orderStatusVal)
        batchRefNumberTextView = rootView.findViewById(R.id.orderReferenceVal3)
        sourceSenderTextView = rootView.findViewById(R.id.orderSourceVal)
        orderDeliveryDateTextView = rootView.findViewById(R.id.orderDeliveryTimeVal)
        orderDetailsCustomerCardCL = rootView.findViewById(R.id.orderDetailsCustomerCardCL)

        val pointsTextView: TextView = rootView.findViewById(R.id.bullets)

        nextStepBtn = rootView.findViewById(R.id.nextStepBtn)
        mapBtn = rootView.findViewById(R.id.mapBtn)

        val cardView = rootView.findViewById<CardView>(R.id.mapCard)
        transparentImageView = rootView.findViewById(R.id.transparent_image_map)

        scrollView = rootView.findViewById(R.id.scrollViewOrderDetails)

        title = context?.getString(R.string.order_detials)

        // The !! throws if the fragment is not attached, which does not happen while onCreateView
        // runs.
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this.context!!)

        // The comparisons are exact and case-sensitive, so "bhd" picks R.string.bhd while "BHD" or
        // "usd" leaves the default label in place.
        if (getInstance().currencyCode == "sar") {
            currencyLabel = getString(R.string.sar)
        } else if (getInstance().currencyCode == "bhd") {
            currencyLabel = getString(R.string.bhd)
        } else if (getInstance().currencyCode == "omr") {
            currencyLabel = getString(R.string.omr)
        } else if (getInstance().currencyCode == "kwd") {
            currencyLabel = getString(R.string.KWD)
        }


        transparentImageView.setOnTouchListener(ScrollInterceptTouchListener(this))

        mapBtn.setOnClickListener(BatchViewOrderClickListener(this))
        nextStepBtn.setOnClickListener(OrderStatusClickListener(this))

        return rootView
    }

    override fun onMapReady(googleMap: GoogleMap) {

        mapDetails = googleMap

        // This needs location permission to be granted already, otherwise the map throws
        // SecurityException.
        mapDetails.setMyLocationEnabled(true)

        // The toolbar, zoom buttons and my-location button are hidden, but the location dot and
        // pinch zoom stay available.
        mapDetails.uiSettings.isMapToolbarEnabled = false
        mapDetails.uiSettings.isZoomControlsEnabled = false
        mapDetails.uiSettings.isMyLocationButtonEnabled = false

        val uiSettings = mapDetails.uiSettings
        uiSettings.isZoomGesturesEnabled = true

        // Default camera position
        val sydney = LatLng(24.774265, 46.738586)
        // Zoom level 10 is used until route markers are added.
        mapDetails.moveCamera(CameraUpdateFactory.newLatLngZoom(sydney, 10f))
    }

    // Update the next step button and the customer card based on order status
    fun updateButtonsForStatus(orderDetails: ShipmentOverview?) {
        // A null status, from a missing order or missing info, matches no branch and leaves the
        // button and card as they were, and "dispatched" also changes nothing.
        when (orderDetails?.info?.statusCode) {
            in listOf("dispatched") -> {
            }

            in listOf("new") -> {
                nextStepBtn.isEnabled = true
                nextStepBtn.text = context?.getText(R.string.state_assign)
                // The customer card is hidden for new orders and shown once an order is assigned.
                orderDetailsCustomerCardCL.visibility = View.GONE
            }

            in listOf("assigned") -> {
                orderDetailsCustomerCardCL.visibility = View.VISIBLE
                nextStepBtn.isEnabled = true
                nextStepBtn.text = context?.getText(R.string.state_pick)
            }

        }
    }

    fun drawOrderRoute(shipmentOverview: ShipmentOverview?) {
        // labels receiver and sender
        try {

            var receiverLabel = "B" // Labels
            val senderLabel = "A" // Label

            val app: ApplicationInfo =
                context?.packageManager?.getApplicationInfo(
                    context?.packageName.toString(),
                    PackageManager.GET_META_DATA
                )!!

            val info = shipmentOverview?.info
            // A null coordinate or a non-numeric string throws here and is caught below, so no
            // marker is drawn when receiver or sender data is bad.
            val receiverLatitude = info?.receiverLat!!.toDouble()
            val receiverLongitude = info.receiverLong!!.toDouble()

            val receiverLatLng = LatLng(receiverLatitude, receiverLongitude)

            val receiverMarkerOptions = MarkerOptions().position(receiverLatLng)
                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(context!!, receiverLabel)))
                .anchor(0.5f, 0.5f)

            val senderLatitude = info.senderLat!!.toDouble()
            val senderLongitude = info.senderLong!!.toDouble()

            val latLngSender = LatLng(senderLatitude, senderLongitude)

            val senderMarkerOptions = MarkerOptions().position(latLngSender)
                .icon(BitmapDescriptorFactory.fromBitmap(createMarkerBitmap(context!!, senderLabel)))
                .anchor(0.5f, 0.5f)

            // Stops are added before the A and B markers and are not put in markerList, so a
            // failing stop leaves earlier stops on the map but no A or B.
            addStopMarkers(shipmentOverview)

            var marker = mapDetails.addMarker(receiverMarkerOptions)
            var marker2 = mapDetails.addMarker(senderMarkerOptions)

            var markerList = arrayListOf<Marker>()

            marker.let {
                markerList.add(it)
            }
            marker2.let {
                markerList.add(it)
            }

            // The success listener is scoped to the activity, so it is removed when the activity
            // stops, and RouteBoundsUpdater receives only the receiver and sender markers.
            fusedLocationClient.lastLocation
                .addOnSuccessListener(
                    requireActivity(),
                    RouteBoundsUpdater(
                        this,
                        markerList
                    ) // Pass the list of markers
                )
        } catch (ex: Exception) {
            // Any failure is logged and not rethrown, and markers added before the failure stay on
            // the map.
            Log.e("test00", "Error: $ex")
        }


    }

    /**
     * This uses mapDetails directly, so onMapReady must already have run. A stop with a null
     * coordinate throws out of this method, and a null order or shipments list adds nothing.
     */
    fun addStopMarkers(orderDetails: ShipmentOverview?) {
        orderDetails?.shipments?.forEach { stop ->

            val stopLatitude = stop.receiverLat!!.toDouble()
            val stopLongitude = stop.receiverLong!!.toDouble()

            val stopLatLng = LatLng(stopLatitude, stopLongitude)
            val markerOptions = MarkerOptions().position(stopLatLng)
                .icon(
                    BitmapDescriptorFactory.fromBitmap(
                        createMarkerBitmap(
                            context!!, ""
                        )
                    )
                )
                .anchor(0.5f, 0.5f)

            mapDetails.addMarker(markerOptions)
        }
    }

    /**
     * The bitmap takes the drawable's intrinsic size, so the drawable must report a positive width
     * and height. ARGB_8888 keeps transparency for a non-opaque marker, while an opaque one uses
     * the smaller RGB_565.
     */
    fun createMarkerBitmap(context: Context, text: String): Bitmap {
        // Use a Drawable from resources
        val drawable: Drawable = context.resources.getDrawable(R.drawable.map_marker, context.theme)

        // Create a Bitmap from the Drawable
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth,
            drawable.intrinsicHeight,
            if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
        )

        // Create a Canvas and draw the Drawable onto it
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        drawable.draw(canvas)

        // Draw the text on the bitmap
        val paint = Paint().apply {
            // 20 * density / 2 gives 10dp in pixels, for example 30px at density 3.
            textSize = 20 * context.resources.displayMetrics.density / 2
            color = context.resources.getColor(R.color.white)
            style = Paint.Style.FILL
        }
        // This second canvas wraps the same bitmap, so the text is drawn over the marker already
        // painted there.
        val canvas2 = Canvas(bitmap)
        // The integer maths puts the text at x = 102 * 7 / 17 = 42 for a 102px-wide bitmap, and y
        // is the text baseline, so at height 100 the text sits just above row 50.
        canvas2.drawText(
            text, (bitmap.width * 7 / 17).toFloat(), (bitmap.height / 2).toFloat(), paint
        )

        return bitmap
    }


    fun bindOrderDetails(orderDetails: ShipmentOverview?) {

        batchRefNumberTextView.text = orderDetails?.info?.batchRefNumber
        sourceSenderTextView.text = orderDetails?.info?.senderFullName
        orderDeliveryDateTextView.text = orderDetails?.info?.createdAt
        // Any language string containing "en" selects statusNameEn, and every other language gets
        // statusNameAr.
        statusTextView.text = if(getInstance().language.contains("en")) orderDetails?.info?.statusNameEn else orderDetails?.info?.statusNameAr
        // A null count becomes the literal text "null", as does a null reference number below. A
        // missing amount or distance is shown as empty text before its unit.
        totalOrdersBatchTextView.text = orderDetails?.info?.totalOrders.toString()
        // An amount of 12.5 with the default label shows "12.5 SAR", and a missing amount shows "
        // SAR".
        totalAmountValTextView.text = "${orderDetails?.info?.totalAmount ?: ""} $currencyLabel"
        distancesValTextView.text = "${orderDetails?.info?.distance ?: ""} ${getString(R.string.km)}"
        // The text is the id_txt string followed by "# " and the reference, with "null" when the
        // reference is missing.
        orderIDTextView.text = "${getString(R.string.id_txt)}# ${orderDetails?.info?.batchRefNumber}"
    }

    companion object {
        @JvmField
        var cachedBatchOrder: ShipmentOverview? = ShipmentOverview()

        // Java callers that reach the cache through the companion
        fun getCachedBatchOrder(): ShipmentOverview? = cachedBatchOrder
        fun setCachedBatchOrder(order: ShipmentOverview?) {
            cachedBatchOrder = order
        }
    }

    // The observers and dialog actions of app.batch.order.ui read the batch view model by this name
    fun getBatchViewModel(): BatchViewOrderViewModel = batchVM

    // Nothing to reload when the view is destroyed; the batch is requested in onCreateView
    override fun loadData() {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only info is cleared and the cached object itself is kept, so any other code holding it
        // then sees info as null. This runs when the fragment is destroyed, not when only its view
        // is.
        cachedBatchOrder?.info = null
    }
}
