/*
 * Turns server responses about the pool into UI updates. handleEvent first sends each response to
 * the order details presenter in screen modes 3 and 4; otherwise it branches on the
 * ShipmentResponse subtype. Most branches show an info dialog with either a fixed string or the
 * server's message, and several also empty the list, raise the companion flag and call fetchPool.
 * The PoolResponse and BatchPoolResponse branches rebuild or trim the adapter, the marker list and
 * the pools-by-id map from the new data. The flag links these steps: an action raises it, the next
 * PoolResponse sees it, forces a full rebuild and a GPS check, and then resets it to false.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import d.a.a.a.AppUtils
import d.d.a.b.j.GoogleMap
import d.d.a.b.j.OnMapReadyCallback
import d.d.d.a.b.c_2
import app.otp.dialog.CancelDialogFunction
import app.otp.dialog.ConfirmClickListener2
import app.otp.dialog.DialogActionListener
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import app.batch.order.viewmodel.CollectionUtils
import api.response.BaseFragment
import api.response.MapMarker
import api.response.ShipmentResponse
import app.shipment.model.ChecklistItem
import app.shipment.model.PoolsResponse
import app.shipment.model.Shipment
import app.filter.list.SelectedShipment
import app.filter.list.SourceAdapter
import app.mypool.holder.MyPoolAdapter
import java.util.Objects

/**
 * Besides being a BaseFragment it serves as map-ready and marker-click callback. The response
 * handling below reads many lateinit fields, and each throws UninitializedPropertyAccessException
 * if a response arrives before that field is set.
 */
class MyPoolFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    lateinit var rootView: View
    lateinit var rootView2: View
    lateinit var mMap: GoogleMap
    var isListMode = false
    lateinit var accentColor: String
    lateinit var appContext: Context
    lateinit var orderAdapter: MyPoolAdapter
    /**
     * Nullable, and every use below goes through ?., so while it is null markers are still
     * appended to clusterItems but none reach it.
     */
    var clusterManager: c_2<MapMarker>? = null
    /**
     * Mirrors the markers handed to clusterManager: every rebuild clears both together, and each
     * marker built without an exception is appended here right after being added there.
     */
    lateinit var clusterItems: ArrayList<MapMarker>
    lateinit var handler: Handler
    lateinit var currentPoolId: String
    /**
     * Picks the follow-up after a successful UpdatePrivatePoolCountState: when true the shipment
     * is submitted to mScanItemsViewModel, otherwise processOrderStep runs.
     */
    var isMapVisible = false
    lateinit var whiteBackground: View


    var firstLoad = false
    lateinit var filterConfig: SourceAdapter
    lateinit var filterViewModelFactory: BatchViewOrderViewModelFactory
    lateinit var batchObserver : FragmentListener
    lateinit var filterItems : ArrayList<ChecklistItem>
    /**
     * Its key set is what the pool and batch branches compare against the ids in a response to
     * decide whether anything new arrived; the PoolResponse branch clears it before a rebuild.
     */
    lateinit var mMyPoolsHashmap: HashMap<String, PoolsResponse>
    companion object{
        // Assigned for each shipment of a ShipmentDetailsResponse in turn, so after the loop it
        // holds the last one in the data list; as a companion member it is shared by every
        // instance.
        lateinit var currentOrder: Shipment
        // Read by the deposit failure, pool count update and order confirm branches; being a
        // companion lateinit it is shared by all instances and must be set before those responses
        // arrive.
        lateinit var shipmentDetails : PoolsResponse

        // Raised by the deposit-by-POD, pool count update, confirm, cancel and hold success
        // branches, and read and reset by the PoolResponse branch. While true, the next pool
        // response rebuilds even with no new ids and checks GPS.
        var flag: Boolean = false
        // Filled together with pendingIds2 from a ReasonsResponse: index i here holds the display
        // name of the option whose id sits at index i there.
        var pendingIds = ArrayList<String>()
        var pendingIds2 = ArrayList<String>()

    }

    /**
     * Needs the fragment attached: branches reach the context through view?.context!!, context!!,
     * requireContext() or activity!!, which throw when there is no view or activity. Every branch
     * also unwraps result().success() with !!, so a null success value throws NullPointerException
     * before any UI change.
     */
    fun handleEvent(event: ShipmentResponse)
    {
        // In screen modes 3 and 4 the response goes to the order details presenter; none of the
        // cases below run.
        when (AppUtils.screenMode()) {
            // The presenter is called through ?., so when MainActivity has none the response is
            // silently dropped.
            4 , 3 -> MainActivity.getOrderDetailsPresenter()?.onResponse(event)
            else ->
            {

                when (event) {

                    is ShipmentResponse.ResentPodSmsResponse -> {
                        // Success shows a fixed string resource, failure shows the server's
                        // message text; nothing else changes in either case.
                        if (event.result().success()!!
                        ) {
                            // view?.context!! throws NullPointerException once the fragment's view
                            // is gone, so this dialog can only be built while the view exists.
                            val ctx = view?.context!!
                            val message = getString(R.string.sendPODSuccess)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            // Every dialog in this method is built the same way: prepareDialog
                            // gets the window, the dialog and a layout id and returns the
                            // message_body view, which is cast to TextView, so that id must be a
                            // TextView in the layout or the cast throws ClassCastException. Title,
                            // message and the OK button listener are set before show().
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.DepositByPodResponse -> {
                        // On success the adapter is emptied and flag raised, so the next
                        // PoolResponse rebuilds the whole list and map even when it brings no new
                        // shipment ids.
                        if (event.result().success()!!
                        ) {
                            c.h.b.e_2.y(this).g()
                            // context!! only needs the fragment attached, not a live view, unlike
                            // the view?.context!! used in the failure branches.
                            val ctx = context!!
                            val message = getString(R.string.collected_ok)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                            orderAdapter.clearItems()
                            MyPoolFragment.flag = true
                        } else {
                            // Failure sets the deposit state of the shared shipmentDetails to 0
                            // before the dialog; this throws if shipmentDetails was never
                            // assigned.
                            shipmentDetails.setDepositState(0)
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.DepositBySoftPosResponse -> {
                        // Unlike the POD deposit, success here neither empties the adapter nor
                        // raises flag, so the list only changes when a later PoolResponse carries
                        // new ids or a filter is applied.
                        if (event.result().success()!!) {
                            val ctx = context!!
                            val message = getString(R.string.collected_ok)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                            c.h.b.e_2.y(this).g()
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }
                    is ShipmentResponse.PoolResponse -> {
                        // The pool button is looked up in the activity, and ?. means nothing is
                        // written if the activity or button is missing. Its text becomes the
                        // my_pool string, a space and the count in parentheses; with a count of 5
                        // it ends in " (5)".
                        val button =
                            activity?.findViewById<Button>(
                                R.id.myPoolBtn
                            )
                        button?.text = StringBuilder()
                            .append(resources.getText(R.string.my_pool)).append(" (")
                            .append(getInstance().getMyPoolCount()).append(')').toString()


                        // The GPS prompt appears only on the pool response that follows a raised
                        // flag; when isGpsEnabled reports false for the view's context, a
                        // dialog_one_action dialog with a no-op action is shown.
                        if(MyPoolFragment.flag){
                            val isOpen = CollectionUtils.isGpsEnabled(view?.context)
                            if(!isOpen){
                                val ctx = view?.context!!
                                val message = getString(R.string.enable_gps)
                                val action: () -> Unit = {}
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


                        // The rebuild below runs whether or not the GPS prompt was shown; the
                        // prompt does not stop it.
                        if (event.result().success()!!
                        ) {
                            // Exactly one of the two filter icons is made visible, the clicked one
                            // when a filter is applied; activity!! throws if the fragment is
                            // detached.
                            if(getInstance().isFilterApplied()!!){


                                activity!!.findViewById<ImageView>(R.id.filter_clicked)
                                    .visibility = View.VISIBLE
                                activity!!.findViewById<ImageView>(R.id.filter_img).visibility = View.INVISIBLE}else{

                                activity!!.findViewById<ImageView>(R.id.filter_img)
                                    .visibility = View.VISIBLE
                               activity!!.findViewById<ImageView>(R.id.filter_clicked).visibility = View.INVISIBLE
                            }

                            // Skipped when MainActivity holds no stored camera position.
                            if(MainActivity.getLastCameraPosition()!=null){
                                mMap.g(
                                    d.d.a.b.c.a.K(MainActivity.getLastCameraPosition()!!.target, 12f)
                                )
                            }


                            // keys is a live view of the map, not a copy; it is only used in the
                            // subtract below, before the map is cleared, and subtract returns a
                            // new set, so newItems keeps its contents after the clear.
                            val remIds = mMyPoolsHashmap.keys


                            // data() is unwrapped with !!, so a successful response without data
                            // throws here; each shipmentId is turned into a string to match the
                            // map's String keys.
                            val newIds = event.result().data()!!.map {
                                it.shipmentId().toString()
                            }

                            // ids that are not shown yet
                            val newItems = newIds.toSet() subtract remIds

                            // With flag false, no filter and no unseen id the handler returns
                            // before touching list, map, pending shipment or flag. Example: shown
                            // ids {A, B} and a response with {A} give an empty newItems, so the
                            // list stays at A and B. A raised flag or an applied filter always
                            // falls through to the rebuild.
                            if (!MyPoolFragment.flag && newItems.isEmpty()) {
                                if (!getInstance().isFilterApplied()!!) return
                            }
                            // Without a filter the list view is shown before rebuilding; with a
                            // filter the current view is kept.
                            if(!getInstance().isFilterApplied()!!){showListView()}

                            // The rebuild starts from empty: id map, cluster manager, marker list
                            // and adapter are all cleared, and notifyDataSetChanged makes the list
                            // drop old rows before new ones are added.
                            mMyPoolsHashmap.clear()
                            clusterManager?.e()
                            clusterItems.clear()

                            orderAdapter.clearItems()
                            orderAdapter.notifyDataSetChanged()


                            if (!getInstance().isFilterApplied()!!) {
                                // Without a filter every shipment in the response is added. The
                                // adapter row and the pools-by-id entry are written before the
                                // marker try block, so a shipment with bad coordinates still
                                // appears in the list; a null shipmentId throws outside that block
                                // and ends the handler.
                                event.result().data()?.forEachIndexed { index, it ->

                                    orderAdapter.addItem(CollectionUtils.toAdapterItem(it))

                                    getPoolsById()[it.shipmentId()!!] = it


                                    try {

                                        val clusterItem: MapMarker

                                        // With sort key "destination" the marker uses the
                                        // destination coordinates, any other value uses the source
                                        // ones, and each coordinate gets its own randomOffset()
                                        // added. A null coordinate fails the !! inside the try, so
                                        // the catch logs it and only this marker is skipped.
                                        if (getInstance().getSortBy() == "destination") {
                                            clusterItem = MapMarker(
                                                it.destinationLatitude()
                                                    ?.toDouble()!! + randomOffset(), it.destinationLongitude()
                                                    ?.toDouble()!! + randomOffset(), it.orderPrefix() + it.orderNumber(), it.shipmentId()
                                                    .toString(), it.orderNumber().toString()
                                            )



                                            clusterManager?.b(clusterItem)

                                        } else {
                                            clusterItem = MapMarker(
                                                it.sourceLatitude()?.toDouble()!! + randomOffset(), it.sourceLongitude()
                                                    ?.toDouble()!! + randomOffset(), it.orderPrefix() + it.orderNumber(), it.shipmentId()
                                                    .toString(), it.orderNumber().toString()
                                            )



                                            clusterManager?.b(clusterItem)

                                        }


                                        // Only reached once the marker was built and handed to the
                                        // cluster manager, keeping clusterItems in step with it.
                                        clusterItems.add(clusterItem)

                                    } catch (e: Exception) {
                                        AppUtils.logError(e, "Error: ", "Exception")
                                    }


                                    try {

                                        // setUpClusterManager runs once per shipment inside the
                                        // loop, not once after it; its exceptions are only logged,
                                        // so the loop goes on.
                                        setUpClusterManager()

                                    } catch (e: Exception) {
                                        Log.d(
                                            "exceptipn add marker",
                                            e.message.toString()
                                        )

                                    }


                                }


                            } else {
                                // Filtered path: mMap.d(), a second cluster manager clear and
                                // another marker list clear run before the shipments are re-added.
                                mMap.d()
                                clusterManager?.e()
                                clusterItems.clear()



                                if(!getInstance().isFilterApplied()!!){






                                    showListView()}else{


                                    // Same steps as the unfiltered loop, except that
                                    // setUpClusterManager is not wrapped in a try, so an exception
                                    // from it ends the handler with the remaining shipments not
                                    // added.
                                    event.result().data()?.forEachIndexed { index, it ->

                                        orderAdapter.addItem(CollectionUtils.toAdapterItem(it))

                                        getPoolsById()[it.shipmentId()!!] = it


                                        try {

                                            val clusterItem: MapMarker

                                            if (getInstance().getSortBy() == "destination") {
                                                clusterItem = MapMarker(
                                                    it.destinationLatitude()
                                                        ?.toDouble()!! + randomOffset(), it.destinationLongitude()
                                                        ?.toDouble()!! + randomOffset(), it.orderPrefix() + it.orderNumber(), it.shipmentId()
                                                        .toString(), it.orderNumber().toString()
                                                )



                                                clusterManager?.b(clusterItem)

                                            } else {

                                                clusterItem = MapMarker(
                                                    it.sourceLatitude()?.toDouble()!! + randomOffset(), it.sourceLongitude()
                                                        ?.toDouble()!! + randomOffset(), it.orderPrefix() + it.orderNumber(), it.shipmentId()
                                                        .toString(), it.orderNumber().toString()
                                                )



                                                clusterManager?.b(clusterItem)

                                            }


                                            clusterItems.add(clusterItem)

                                        } catch (e: Exception) {
                                            AppUtils.logError(e, "Error: ", "Exception")
                                        }


                                        setUpClusterManager()


                                    }

                                }








                            }




                            // A shipment id stored in MainActivity is opened only after the list
                            // is rebuilt, then cleared, so later pool responses do not open it
                            // again.
                            if(MainActivity.getPendingShipmentId()!=null){
                                openShipment(MainActivity.getPendingShipmentId()!!, 3, false)
                                MainActivity.setPendingShipmentId(null)}
                            // Resetting flag ends the forced-rebuild cycle; the early return above
                            // skips this line, but that return only happens while flag is already
                            // false.
                            flag = false

                        } else {

                            // A failed pool response leaves list, map and flag untouched and only
                            // shows the server message in a dialog_one_action dialog.
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val action: () -> Unit = {}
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
                    if (event.result().success()!!
                    ) {


                        // newIds is null when data is null; the !! in the difference below then
                        // throws NullPointerException for such a response.
                        val newIds = event.result().data()?.map { it.batchId() }?.toSet()


                        // toSet() copies the keys, unlike the PoolResponse branch, so both
                        // differences are taken against a fixed snapshot.
                        val remIds = mMyPoolsHashmap.keys.toSet()

                        // batches that are not shown yet
                        val newItems = newIds?.subtract(remIds)

                        // shown batches that are no longer in the response
                        val difference = remIds.subtract(newIds!!)

                        // Stale batches are removed only when no batch is new. Example: shown {B1,
                        // B2} and response {B1} give newItems {} and difference {B2}, so B2 is
                        // dropped and the handler returns; response {B1, B3} gives newItems {B3},
                        // takes the add path, and B2 stays.
                        if (newItems!!.isEmpty()){
                            if(difference.isNotEmpty()){
                                difference.forEach{ id ->

                                    val item = getPoolsById()[id]
                                    // A missing entry gives a null item, and equals on a null
                                    // receiver returns false in Kotlin, so ids without an entry or
                                    // with another order type are skipped and stay in place.
                                    if (item?.orderType().equals("batch")) {

                                        val clusterItem = buildBatchRoute(
                                               item
                                        )

// Remove from the cluster manager
                                        clusterManager?.g(clusterItem)
                                        // Adapter row, id map entry and list refresh are all done
                                        // per removed id, inside the loop.
                                        orderAdapter.removeItem(item)

                                        getPoolsById().remove(id)
                                        orderAdapter.notifyDataSetChanged()
                                    }

                                }
                            }
                            return
                        }else {

                            // The add path works on copyOrdersAsBatch of the whole response, not
                            // only on newItems, and adds to the adapter as it stands without
                            // clearing it first.
                            val activeOrderIds = copyOrdersAsBatch(
                                event.result().data()!!
                            )

                            // With a filter applied, only orders whose orderId as a string is in
                            // SourceAdapter.selectedIds() are kept; without one every order is
                            // processed.
                            val ordersToProcess =
                               if (getInstance().isFilterApplied()!!)
                                    activeOrderIds.filter {
                                         SourceAdapter.selectedIds().contains(
                                            it.orderId().toString()
                                        )
                                    }
                                else
                                    activeOrderIds

                            ordersToProcess.forEach { order ->

                                orderAdapter.addItem(CollectionUtils.toAdapterItem(order))

                                // Batch entries are keyed by batchId as a string, the same id
                                // collected into newIds above.
                                getPoolsById()[order.batchId().toString()] = order

                                // Marker building and setUpClusterManager share one try, so a
                                // failure in either is only logged and the next order proceeds;
                                // the adapter row and id entry already written are kept.
                                try {

                                    val clusterItem = buildBatchRoute(
                                            order
                                    )

                                    clusterManager?.b(clusterItem)
                                    clusterItems.add(clusterItem)

                                    setUpClusterManager()

                                } catch (e: Exception) {
                                    Log.d("exception", e.message.toString())
                                }
                            }

                        }
                    }
                }
                    is ShipmentResponse.ValidateOtpResponse ->
                    {
                        if (event.result().success()!!)
                        {
                            // The count comes from the first data item, so an empty or missing
                            // list passes null. The button text is rebuilt as in PoolResponse, a
                            // missing button ends the handler, and a failed response is ignored
                            // without a dialog.
                            getInstance().setMyPoolCount(event.result().data()?.firstOrNull()?.count())
                            val button = activity?.findViewById<Button>(R.id.myPoolBtn) ?: return
                            button.text = StringBuilder()
                                .append(resources.getText(R.string.my_pool)).append(" (")
                                .append(getInstance().getMyPoolCount()).append(')').toString()
                        }
                    }

                    is ShipmentResponse.UpdatePrivatePoolCountState -> {
                        // Success reloads the pool, empties the list, raises flag so that reload
                        // is rebuilt in full, and hides the order details before the follow-up
                        // step.
                        if (event.result().success()!!
                        ) {
                            fetchPool()
                            orderAdapter.clearItems()
                            MyPoolFragment.flag=true
                            setOrderDetailsVisible(false)
                            // When the map is visible the shared shipment's id and the user id are
                            // submitted to mScanItemsViewModel; otherwise processOrderStep
                            // receives shipmentDetails. Both need shipmentDetails assigned.
                            if(isMapVisible){mScanItemsViewModel.submit(MyPoolFragment.shipmentDetails.shipmentId().toString(),getInstance().getUserId().toString(),"")}else{processOrderStep(MyPoolFragment.shipmentDetails)}
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ConfirmOrderResponse -> {
                        if (AppUtils.screenMode() == 4 || AppUtils.screenMode() == 3) {
                            try {
                                val presenter = MainActivity.getOrderDetailsPresenter()
                                presenter!!.onResponse(event)
                                return
                            } catch (e: Exception) {
                                AppUtils.logError(e, "Error: ", "test00")
                                return
                            }
                        }
                        // Success marks the order dispatched in the view model using the shared
                        // shipmentDetails' orderId, then empties the list, raises flag and hides
                        // details before fetchPool, so the reload is handled with flag already
                        // set.
                        if (event.result().success()!!) {
                            viewModel.updateStatus("dispatched", shipmentDetails.orderId().toString())
                            orderAdapter.clearItems()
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
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ShipmentDetailsResponse -> {
                        Log.d("test0912Shinpnfrom", "yah")
                        if (event.result().success()!!) {
                            // Each shipment becomes currentOrder in turn. A confirmed one opens
                            // the OTP dialog when pickup OTP is required and not verified,
                            // otherwise moves to dispatched when autoDispatch is 1; a dispatched
                            // one does the same with the delivery OTP and autoDeliver, moving to
                            // delivered. Other statuses are left alone.
                            event.result().data()?.forEachIndexed { index, shipment ->
                                currentOrder = shipment
                                if (shipment.status() == "confirmed") {
                                    if (shipment.pickupOtpVerified() == 0 && shipment.pickupOtpRequired() == 1) {
                                        showOtpDialog(shipment)
                                    } else if (shipment.autoDispatch() == 1 && shipment.status() == "confirmed") {
                                        updateShipmentStatus(shipment.shipmentId().toString(), "dispatched")
                                    }
                                } else if (shipment.status() == "dispatched") {
                                    if (shipment.deliveryOtpVerified() == 0 && shipment.deliveryOtpRequired() == 1) {
                                        showOtpDialog(shipment)
                                    } else if (shipment.autoDeliver() == 1 && shipment.status() == "dispatched") {
                                        updateShipmentStatus(shipment.shipmentId().toString(), "delivered")
                                    }
                                }
                            }
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ReasonsResponse -> {
                        if (event.result().success()!!) {
                            // Both lists are cleared before refilling, so a new response replaces
                            // the old options instead of appending to them.
                            if (MyPoolFragment.pendingIds.size > 0) {
                                MyPoolFragment.pendingIds.clear()
                                MyPoolFragment.pendingIds2.clear()
                            }
                            event.result().data()?.forEachIndexed { index, option ->
                                // names follow the app language, ids stay in the same order
                                val name = if (getInstance().getLanguage() == "en") {
                                    option.nameEn()
                                } else {
                                    option.nameAr()
                                }
                                MyPoolFragment.pendingIds.add(name!!)
                                MyPoolFragment.pendingIds2.add(option.id()!!.toString())
                            }
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.CancelOrderResponse -> {
                        if (AppUtils.screenMode() == 4 || AppUtils.screenMode() == 3) {
                            MainActivity.getOrderDetailsPresenter()!!.onResponse(event)
                            return
                        }
                        // Success clears the selected shipment id, empties the list and raises
                        // flag before fetchPool, so the reloaded pool is rebuilt in full.
                        if (event.result().success()!!) {
                            SelectedShipment.setId("")
                            orderAdapter.clearItems()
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
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ForwardOnlyResponse -> {
                        // only the order details presenter can handle this response
                        if (AppUtils.screenMode() != 4 && AppUtils.screenMode() != 3) {
                            // In any mode other than 3 and 4 this branch throws
                            // NullPointerException; requireNonNull passes, since event is a
                            // non-null parameter.
                            Objects.requireNonNull(event)
                            throw NullPointerException()
                        }
                        MainActivity.getOrderDetailsPresenter()!!.onResponse(event)
                        return
                    }

                    is ShipmentResponse.HoldOrderResponse -> {
                        // Same flow as order cancel with the order_holded message: modes 3 and 4
                        // hand the response to the presenter, and on success flag is raised before
                        // fetchPool.
                        if (AppUtils.screenMode() == 4 || AppUtils.screenMode() == 3) {
                            MainActivity.getOrderDetailsPresenter()!!.onResponse(event)
                            return
                        }
                        if (event.result().success()!!) {
                            SelectedShipment.setId("")
                            orderAdapter.clearItems()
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
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ResentOtpMessageResponse -> {
                        // Only informs the user; list, map and flag stay unchanged whether the
                        // resend succeeded or not.
                        if (event.result().success()!!) {
                            val ctx = view?.context!!
                            val message = getString(R.string.resent_otp_msg)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        } else {
                            val ctx = view?.context!!
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.CancelPoolOrderResponse -> {
                        // Success calls fetchPool without raising flag, so the reloaded pool is
                        // rebuilt only if it carries an id not yet shown or a filter is applied.
                        // requireContext() throws IllegalStateException when the fragment is not
                        // attached.
                        if (event.result().success()!!) {
                            val ctx = requireContext()
                            val message = getString(R.string.order_canceled)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                            fetchPool()
                        } else {
                            val ctx = requireContext()
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.OtpResendResponse -> {
                        // Like the OTP message branch, only a dialog is shown; no list, map or
                        // flag state changes.
                        if (event.result().success()!!) {
                            val ctx = requireContext()
                            val message = getString(R.string.otp_resend_successfully)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        } else {
                            val ctx = requireContext()
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    is ShipmentResponse.ResetLocationSmsResponse -> {
                        // Informational only: success shows the reset_location_sms string, failure
                        // the server message, and no other state changes.
                        if (event.result().success()!!) {
                            val ctx = requireContext()
                            val message = requireContext().getString(R.string.reset_location_sms)
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        } else {
                            val ctx = requireContext()
                            val message = event.result().message().toString()
                            val title = ctx.getString(R.string.info)
                            val dialog = Dialog(ctx)
                            val messageView = AppUtils.prepareDialog(dialog.window, 0, dialog, 1,
                                R.layout.dialog_message_layout, R.id.message_body) as TextView
                            dialog.findViewById<TextView>(R.id.title).text = title
                            messageView.text = message
                            dialog.findViewById<Button>(R.id.ok_button)
                                .setOnClickListener(DialogActionListener(dialog, CancelDialogFunction))
                            dialog.show()
                        }
                    }

                    else -> {
                        // Any other response type is forwarded only in modes 3 and 4 and ignored
                        // otherwise; the !! makes a missing presenter throw here, unlike the ?.
                        // call at the top.
                        if (AppUtils.screenMode() == 4 || AppUtils.screenMode() == 3) {
                            MainActivity.getOrderDetailsPresenter()!!.onResponse(event)
                        }
                    }

                }
            }
        }
    }





}
