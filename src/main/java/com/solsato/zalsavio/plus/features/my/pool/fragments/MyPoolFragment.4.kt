/*
 * Drives a Google Maps view of pooled shipments alongside MainActivity's shared bottom sheet and a
 * list adapter. Shipments are kept by id in itemsByKey, and their map markers are kept in items,
 * which feed the cluster manager. Selecting a shipment can redraw the map without that shipment's
 * clustered marker, then place sender and receiver markers, draw a route between them and move the
 * camera after a delay. For a batch, one marker per order is added once MainActivity's secondary
 * sheet helper loads it; a single shipment is bound to the main bottom sheet instead. A reset
 * empties this shared state and posts a runnable that rebuilds the filter adapter.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.content.Context
import android.location.Location
import android.os.Handler
import android.util.TypedValue
import android.view.View
import app.settings.MarkerIconFactory
import app.batch.order.viewmodel.CollectionUtils
import api.response.BaseFragment
import api.response.MapMarker
import app.filter.list.ChallengeListAdapter
import app.shipment.model.ChecklistItem
import app.courier.android.client.ui.common.model.Shipment
import app.courier.android.client.ui.pool.list.adapter.PoolAdapter
import app.courier.android.client.ui.pool.list.listeners.BatchCameraUpdateRunnable
import app.mypool.listeners.CameraUpdateRunnable
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.clustering.ClusterManager
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment

/**
 * Implements OnMapReadyCallback and GoogleMap.OnMarkerClickListener, so the map library reports
 * readiness and marker taps to this fragment.
 */
class MyPoolFragment : BaseFragment(),
    OnMapReadyCallback,
    GoogleMap.OnMarkerClickListener {

    /**
     * Declared lateinit: any method that touches the map before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mMap: GoogleMap
    private var currentPoolId: String? = null
    /**
     * Shipments keyed by shipment id; selectPoolItem looks up the selection here and returns
     * before changing anything when the id is absent.
     */
    private var itemsByKey: HashMap<String, Shipment> = HashMap()
    /**
     * Markers given to the cluster manager. On selection they are re-added, minus the one whose
     * snippet equals the selected id.
     */
    private var items: ArrayList<MapMarker> = ArrayList()
    /**
     * Nullable, yet selectPoolItem dereferences it with !! on the non-icon path, so it must exist
     * before a list selection.
     */
    private var clusterManager: ClusterManager<MapMarker>? = null
    /**
     * Passed to the bottom sheet helper for single shipments, so it must be assigned before that
     * branch runs.
     */
    private lateinit var lastLocation: Location
    private val mAdapter: PoolAdapter = PoolAdapter()
    private lateinit var rootView2: View
    private lateinit var filterAdapter: ChallengeListAdapter
    private val filterObserver2 = FragmentListener()
    private var filterItems: ArrayList<ChecklistItem> = ArrayList()
    private var firstLoad: Boolean = false
    /**
     * Used inside the batch-loading callback to build per-order marker bitmaps, so it must be set
     * before a batch is selected.
     */
    private lateinit var tempContext: Context

    fun hideBottomSheet() {
        // Throws NullPointerException if MainActivity has not set bottomSheetBehavior.
        MainActivity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * The key map, clustered markers, marker list, adapter items and selection are emptied
     * together, so none of them keeps pointing at stale shipments.
     */
    override fun onActivityResultAction() {
        super.onActivityResultAction()
        itemsByKey.clear()
        clusterManager?.clearItems()
        items.clear()
        mAdapter.items.clear()
        mAdapter.selection.reset()

        showListView()

        // Posting runs the filter adapter rebuild on a later pass of mainHandler's queue, after
        // showListView has returned.
        mainHandler.post(filterObserver2)
    }

    /**
     * bottomSheetState goes straight to the shared sheet. With iconClicked false the map is
     * rebuilt around the shipment; with true the map is left as it is and only the batch or single
     * decision is made.
     */
    fun selectPoolItem(shipmentId: String, bottomSheetState: Int, iconClicked: Boolean) {
        val selectedOrder = itemsByKey[shipmentId] ?: return
        // Keys are copied to a list so the loop can index them; the loop stops at the first key
        // equal to shipmentId.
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
                    // setupClusterManager runs after mMap.clear() and before addItems, so the
                    // re-added markers go through whatever it configures.
                    setupClusterManager()
                    clusterManager!!.addItems(items.filter { it.snippet != key })
                    clusterManager!!.cluster()

                    // distanceBetween writes the distance in metres into results[0]; the extra
                    // slots receive the bearings.
                    val results = FloatArray(3)
                    Location.distanceBetween(
                        selectedOrder.senderLat!!.toDouble(),
                        selectedOrder.senderLong!!.toDouble(),
                        selectedOrder.receiverLat!!.toDouble(),
                        selectedOrder.receiverLong!!.toDouble(),
                        results
                    )
                    // Metres to kilometres: 2500 m becomes 2.5.
                    val distanceKm = results[0].toDouble() / 1000

                    // Substring test, so a type such as express_batch also takes the batch branch.
                    if (selectedOrder.shipmentType.contains("batch") == false) {
                        // The icon number and colour come from joining deliveryFee and colorCode,
                        // then splitting on '#'. For fee 12.5 and colour #FF0000 the text is
                        // 12.5#FF0000, giving 12.5 and #FF0000. A colorCode without '#' leaves no
                        // index 1, and that access throws.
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
                                    "${selectedOrder.deliveryFee}${selectedOrder.colorCode}".split(
                                        "#"
                                    )[0].toFloat(),
                                    "#${("${selectedOrder.deliveryFee}${selectedOrder.colorCode}".split("#")[1])}",
                                    false,
                                    CollectionUtils.currencyOf(distanceKm).toString()
                                )
                            )
                        mMap.addMarker(receiverMarker)
                        // The sender icon depends on receiverType: 1 picks ic_user, any other
                        // value ic_store. This marker passes true where the receiver marker passes
                        // false.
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
                                    "${selectedOrder.deliveryFee}${selectedOrder.colorCode}".split(
                                        "#"
                                    )[0].toFloat(),
                                    "#${("${selectedOrder.deliveryFee}${selectedOrder.colorCode}".split("#")[1])}",
                                    true,
                                    CollectionUtils.currencyOf(distanceKm).toString()
                                )
                            )
                        mMap.addMarker(senderMarker)

                        // The route runs from the receiver's coordinates to the sender's.
                        drawRouteBetween(
                            LatLng(
                                selectedOrder.receiverLat!!.toDouble(),
                                selectedOrder.receiverLong!!.toDouble()
                            ), LatLng(
                                selectedOrder.senderLat!!.toDouble(),
                                selectedOrder.senderLong!!.toDouble()
                            )
                        )

                        // The bounds cover both ends; the 300-pixel padding keeps the markers away
                        // from the map edges.
                        val latLngBounds = LatLngBounds.builder()
                            .include(receiverMarker.position)
                            .include(senderMarker.position)
                            .build()
                        val updateCameraUpdate = CameraUpdateFactory.newLatLngBounds(latLngBounds, 300)
                        // The camera moves 500 ms later, through a Handler bound to the calling
                        // thread's looper.
                        Handler().postDelayed(CameraUpdateRunnable(this, updateCameraUpdate), 500)
                        isBatch = false;
                    } else {

                        // In the batch branch the icon number is batchTotalOrders as text.
                        // Splitting on '#' keeps the whole value when it has no '#', so 4 becomes
                        // 4.0. The colour joins billAmount with colorCode instead, and the
                        // receiver icon gets an empty last argument.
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
                        // Unlike the batch receiver marker, this sender marker still shows the
                        // formatted distance.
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
                                    CollectionUtils.currencyOf(distanceKm).toString()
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
                        // Same 500 ms delay, but the batch variant of the camera runnable.
                        Handler().postDelayed(BatchCameraUpdateRunnable(this, updateCameraUpdate), 500)

                        isBatch = true;
                    }
                } else {
                    // Icon-click path: nothing is redrawn, and only the substring test picks the
                    // sheet path that follows.
                    isBatch = selectedOrder.shipmentType.contains("batch");
                }

                if (isBatch) {
                    // Mark every order of the batch at its receiver position
                    MainActivity.secondarySheetHelper!!.loadBatch(selectedOrder.batchReferenceNumber.toString()) {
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
                    // The cached batch order is dropped before the main sheet is bound to this
                    // shipment and given lastLocation.
                    BatchViewOrderFragment.cachedBatchOrder = null
                    MainActivity.bottomSheetHelper!!.bindPool(selectedOrder)
                    MainActivity.bottomSheetHelper!!.onLocationChanged(lastLocation)
                }

                // Map keys are unique, so at most one key can match and nothing is left to scan.
                break
            }
        }

        // After the selection step, each shipment is converted by CollectionUtils.toSortedList and
        // passed to mAdapter.sortItems, one call per entry.
        for ((shipmentId, order) in itemsByKey) {
            val sortedItems = CollectionUtils.toSortedList(order)
            mAdapter.sortItems(sortedItems)
        }
    }

    /**
     * Converts dp to pixels by display density and truncates: 56 dp at density 2.75 gives 154 px.
     */
    fun setPeekHeightDp(peekHeightDp: Float) {
        MainActivity.bottomSheetBehavior!!.peekHeight = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, peekHeightDp,
            resources.displayMetrics
        ).toInt()
        // The sheet is hidden right after, so the new peek height only shows when the sheet is
        // next collapsed.
        MainActivity.bottomSheetBehavior!!.state = BottomSheetBehavior.STATE_HIDDEN
    }

    /**
     * Rebuilds filterAdapter from filterItems with R.color.textColor; if the fragment has no
     * context, the previous adapter stays in place.
     */
    inner class FragmentListener : Runnable {
        override fun run() {
            context?.let {
                filterAdapter = ChallengeListAdapter(
                    it,
                    filterItems,
                    R.color.textColor
                )
            }
        }
    }

    companion object {
        /**
         * Held in the companion object, so every instance of the fragment shares one value, which
         * starts empty.
         */
        var filterQuery = ""
    }
}
