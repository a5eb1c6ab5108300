/*
 * Drives a courier's own pool screen: it turns orders into batch map markers, opens a filter sheet
 * of sources and campaigns, switches to a horizontal order list, and moves each shipment forward
 * by status. A tap on an order goes through the item listener to handleOrderAction, which shows
 * the payment dialog while an OTP is still needed. Otherwise it calls handleRequiredSteps, which
 * either navigates to the scan screen with the next status or hands off to advanceStatus. The
 * filter sheet is kept in the companion's loadingDialog, which showFilterDialog sets, showListView
 * dismisses and onDestroyView dismisses and clears.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.maps.model.LatLng
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment

import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import api.response.BaseFragment
import api.response.MapMarker
import app.filter.list.ChallengeListAdapter
import app.filter.list.SourceAdapter
import app.shipment.model.Campaign
import app.shipment.model.ChecklistItem
import app.shipment.model.Organization
import app.mobile.core.base.features.common.models.PoolEntry
import app.shipment.model.PoolsResponse
import app.mypool.holder.MyPoolAdapter
import app.mobile.core.base.features.my.pool.adapters.PoolItemClickListener
import app.mypool.listeners.ApplyFilterClickListener
import app.mypool.listeners.FilterClickListener
import app.mypool.listeners.MyPoolToScanItemsDirections
import app.mypool.listeners.RecyclerToggleClickListener
import app.mypool.listeners.ResetFilterClickListener
import app.mypool.listeners.ToggleListClickListener
import app.pool.view.BusRouteRepository
import app.scan.items.ScanItemsViewModel

import org.json.JSONObject

class MyPoolFragment : BaseFragment(), d.d.a.b.j.d_2, d.d.a.b.j.b_2.d_2 {

    /**
     * Companion fields are shared by every instance of this fragment, so a dialog opened by one
     * instance stays reachable until onDestroyView sets it back to null.
     */
    companion object {
        var currentFilter: String = ""
        var currentEntry: PoolEntry? = null
        var loadingDialog: Dialog? = null
    }

    /**
     * Routes each order tap into the OTP check and then the status flow.
     */
    private val itemListener = object : PoolItemClickListener {
        override fun onClick(pool: PoolsResponse) {
            handleOrderAction(pool)
        }
    }

    /**
     * The adapter starts with an empty list and gets a lambda rather than a Context, so it reads
     * the fragment's context when it needs it, which may be null once the fragment is detached.
     */
    private val orderAdapter: MyPoolAdapter = MyPoolAdapter(mutableListOf(), { context }, itemListener)
    private lateinit var orderDetailsRecyclerviewMyPool: RecyclerView
    private lateinit var whiteBackground: View
    private var isMapVisible = false
    private var isListMode = false
    private var handler: Handler? = null

    private val filterViewModelFactory: BatchViewOrderViewModelFactory = BatchViewOrderViewModelFactory()
    /**
     * The factory builds this repository once, when the fragment object is constructed.
     */
    private val mainPresenter: BusRouteRepository =
        filterViewModelFactory.create(BusRouteRepository::class.java)

    private var filterItems: ArrayList<ChecklistItem>? = null
    private var firstLoad: Boolean = false
    private var appContext: Context? = null
    private var mapViewModel: ScanItemsViewModel? = null

    private var poolDetailsJson: JSONObject? = null
    private var currentOrderId: String? = null
    var itemsByKey: HashMap<String, PoolsResponse>? = null

    private var currentPoolId: String? = null

    lateinit var currentLatLng: LatLng
    private var fusedLocationClient: d.d.a.b.i.a? = null

    /**
     * lat, lng and total must be non-null and parse as numbers, or the !! and the parse calls
     * throw; billAmount, colorCode and ref may be null.
     */
    fun createBatchRoute(
        lat: String?,
        lng: String?,
        billAmount: Float?,
        colorCode: String?,
        ref: String?,
        total: String?
    ): MapMarker {
        // Each parsed coordinate has randomOffset() added before the marker is built.
        val latr = lat!!.toDouble() + randomOffset()
        val lng = lng!!.toDouble() + randomOffset()
        // The string template joins the two values with no separator, so 12.5f and "red" give
        // "12.5red", and two nulls give "nullnull".
        val title = "$billAmount$colorCode"
        // toString() on a null colorCode or ref yields the text "null" instead of throwing.
        val template = colorCode.toString()
        val code = ref.toString()
        // toInt() needs a whole-number string: "3" gives 3, while "3.0" throws
        // NumberFormatException.
        val totalOrders = total!!.toInt()

        return MapMarker(latr, lng, title, code, template, "batch", totalOrders)
    }

    // Copies each order into a batch-type entry; the trailing fields keep their defaults
    fun copyOrdersAsBatch(list: List<PoolsResponse>): List<PoolsResponse> {
        // Arguments are positional, so their order must match the PoolsResponse constructor
        // exactly; the result is a MutableList returned as List.
        return list.map { order ->
            PoolsResponse(
                false, null, order.batchReferenceNumber, order.id, null, null, null,
                order.statusCode, order.sender_full_name, null, order.sender_location_long,
                order.sender_location_lat, null, order.sender_full_name, null,
                order.receiver_location_long, order.receiver_location_lat, null, null, null,
                order.bill_amount, order.expectedCommission,
                null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                order.externalOTP,
                null, null, null, null, null, null, null, null, null, null,
                order.batchReferenceNumber, null, null,
                order.bill_amount.toString(), order.batchTotalOrders, "batch", order.colorCode
            )
        }.toMutableList()
    }

    /**
     * Picks receiver coordinates when the location mode is "destination" and sender coordinates
     * otherwise; a null pool makes every argument null, so createBatchRoute throws at lat!!.
     */
    fun buildBatchRoute(pool: PoolsResponse?): MapMarker {
        return if (getInstance().getLocationMode() == "destination") {
            createBatchRoute(
                pool?.receiver_location_lat,
                pool?.receiver_location_long,
                pool?.bill_amount,
                pool?.colorCode,
                pool?.batchReferenceNumber,
                pool?.batchTotalOrders
            )
        } else {
            createBatchRoute(
                pool?.sender_location_lat,
                pool?.sender_location_long,
                pool?.bill_amount,
                pool?.colorCode,
                pool?.batchReferenceNumber,
                pool?.batchTotalOrders
            )

        }
    }

    private var rootView: View? = null
    private var filterConfig: SourceAdapter = SourceAdapter()
    private var challengeAdapter: ChallengeListAdapter = ChallengeListAdapter()

    fun showFilterDialog() {
        // The dialog is kept in the shared companion field so the list view and onDestroyView can
        // dismiss it later.
        loadingDialog = Dialog(requireContext(), R.style.SheetDialog)
        loadingDialog?.setContentView(R.layout.dialog_sort)
        loadingDialog?.setCancelable(false)
        loadingDialog?.setCanceledOnTouchOutside(false)
        val displayMetrics = DisplayMetrics()
        activity!!.windowManager.defaultDisplay.getMetrics(displayMetrics)
        loadingDialog?.window?.setGravity(Gravity.TOP)
        loadingDialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // The sheet takes the full width, wraps its height and is pinned to the top of the screen.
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

        // Each title gets a listener that is given that section's RecyclerView.
        clickablePartnerTitle?.setOnClickListener(ToggleListClickListener(orgrezRV))
        clickableChallengeTitle?.setOnClickListener(RecyclerToggleClickListener(challengerezRV))

        var isAnySource = false
        val sourceList = ArrayList<Organization>()
        // Sources whose organizationId, as a string, is in SourceAdapter.selectedIds are marked
        // selected and placed first.
        val selectedSource = GeneralPoolFragment.sourceFilters
            .filter { SourceAdapter.selectedIds.contains(it.organizationId.toString()) }
        selectedSource.forEachIndexed { index, item ->
            item.isPrivateSelected = true
            sourceList.add(item)
            isAnySource = true
        }

        // The remaining sources follow unmarked, so the selected ones stay at the front of the
        // row.
        val unselectedSource = GeneralPoolFragment.sourceFilters
            .filter { !SourceAdapter.selectedIds.contains(it.organizationId.toString()) }

        unselectedSource.forEachIndexed { index, item ->
            item.isPrivateSelected = false
            sourceList.add(item)
        }

        // A synthetic "All" entry with English and Arabic names, active and not deleted.
        val organizationAll = Organization()
        organizationAll.nameEn = "All"
        organizationAll.nameAr = "الجميع"
        organizationAll.isActive = 1
        organizationAll.isDeleted = 0
        organizationAll.isPrivateSelected = true
        // The "== true" comparison treats a null setting as false. "All" is unselected only when
        // multiple selection is on and at least one source is already selected.
        if (getInstance().isMultipleSelectionEnabled() == true && isAnySource) {
            // If 'enableMultipleSelection' is true and some items are selected
            organizationAll.isPrivateSelected = false
        }
        // For other cases, keep the default behavior
        // Insert 'organizationAll' at position 0 in 'sourceList'
        sourceList.add(0, organizationAll)
        // The adapter gets the built list together with the multiple-selection mode.
        filterConfig.setItems(sourceList, getInstance().isMultipleSelectionEnabled() == true)
        orgrezRV?.adapter = filterConfig
        orgrezRV?.layoutManager =
            LinearLayoutManager(orgrezRV?.context, LinearLayoutManager.HORIZONTAL, false)

        val challengeList = ArrayList<Campaign>()
        var isAnyCampaign = false
        // Campaigns are matched by code, as a string, against ChallengeListAdapter.selectedIds,
        // and the matches go first with selected set.
        val selectedCampaignSource = GeneralPoolFragment.challengeFilters
            .filter { ChallengeListAdapter.selectedIds.contains(it.code.toString()) }

        selectedCampaignSource.forEachIndexed { index, item ->
            item.selected = true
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
        campaignAll.selected = true
        // Unlike the source check above, !! here throws if the setting is null.
        if (getInstance().isMultipleSelectionEnabled()!! && isAnyCampaign) {
            campaignAll.selected = false
        }
        // As with sources, "All" goes at index 0, ahead of the selected and then the unselected
        // campaigns.
        challengeList.add(0, campaignAll)

        challengeAdapter.setItems(challengeList, getInstance().isMultipleSelectionEnabled()!!)
        challengerezRV?.adapter = challengeAdapter

        challengerezRV?.layoutManager =
            LinearLayoutManager(challengerezRV?.context, LinearLayoutManager.HORIZONTAL, false)

        // The back, done and clear buttons each get a listener holding this fragment, so they can
        // call back into it.
        backButton?.setOnClickListener(FilterClickListener(this))
        btnClose?.setOnClickListener(ApplyFilterClickListener(this))
        clearFilter?.setOnClickListener(ResetFilterClickListener(this))

        loadingDialog?.show()
    }

    fun updateShipmentStatus(shipmentId: String, status: String) {
        // The directions object carries the shipment id, the target status and a false flag to the
        // scan-items destination.
        val action = MyPoolToScanItemsDirections(
            shipmentId,
            status,
            false
        )
        findNavController().navigate(action)
    }

    /**
     * Refresh is allowed only while firstLoad is true.
     */
    override fun isRefreshEnabled(): Boolean {
        return firstLoad
    }

    override fun getTitle(): String? {
        return currentPoolId
    }

    override fun onAttach(context: Context) {
        // The context is stored separately from the fragment's own context property.
        super.onAttach(context)
        appContext = context
    }

    override fun onDestroyView() {
        // Dismisses before clearing, so the dialog window is closed while the view is torn down.
        loadingDialog?.dismiss()
        loadingDialog = null
        super.onDestroyView()
    }

    fun showListView() {
        whiteBackground.visibility = View.GONE
        activity!!.findViewById<ConstraintLayout>(R.id.searchCL).visibility = View.VISIBLE
        // Shows the list layout (search bar and list icon visible, map icon hidden) and hides the
        // order details.
        setOrderDetailsVisible(false)
        activity!!.findViewById<ImageView>(R.id.toMapIcon).visibility = View.GONE
        activity!!.findViewById<ImageView>(R.id.toListIcon).visibility = View.VISIBLE
        // The adapter and a horizontal layout manager are attached again on each switch to the
        // list.
        orderDetailsRecyclerviewMyPool.adapter = orderAdapter
        orderDetailsRecyclerviewMyPool.layoutManager =
            LinearLayoutManager(orderDetailsRecyclerviewMyPool.context, LinearLayoutManager.HORIZONTAL, false)
        Log.d("test000", getInstance().isMultipleSelectionEnabled()!!.toString())

        // The pool is reloaded only when multiple selection is off; with the setting null, !!
        // throws here.
        if (!getInstance().isMultipleSelectionEnabled()!!) {
            fetchPool()
        }


        try {

            // Dismissing the filter sheet is wrapped in try/catch, and any exception is only
            // logged.
            loadingDialog?.dismiss()
        } catch (e: Exception) {
            Log.e("test00", "Error: ${e}")
        }
    }

    fun advanceStatus(pool: PoolsResponse) {
        // Only "confirmed" and "dispatched" are handled; any other status code does nothing.
        when (pool.statusCode) {
            "confirmed" -> {
                // A checklist flag of "0" dispatches straight through the view model with an empty
                // third argument; any other value, null included, opens the scan screen aiming at
                // "dispatched".
                if (pool.requiredCheckListBeforeDispatch == "0") {
                    getScanItemsViewModel().dispatchShipment(
                        pool.shipmentId.toString(),
                        getInstance().getUserId().toString(),
                        ""
                    )
                } else {
                    updateShipmentStatus(pool.shipmentId.toString(), "dispatched")
                }
            }

            "dispatched" -> {
                // The same pattern for delivery: "0" delivers directly, anything else navigates
                // with "delivered".
                if (pool.requiredCheckListUponDelivery == "0") {
                    getScanItemsViewModel().deliverShipment(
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

    fun handleOrderAction(pool: PoolsResponse) {
        // 1. Check OTP First (Guard Clause logic)
        val isConfirmed = pool.statusCode == "confirmed"
        val isDispatched = pool.statusCode == "dispatched"

        // Any required flag other than "0", null included, counts as required, and only "1" counts
        // as verified. Example: a confirmed order with requiredOTPBeforeDispatch "1" and
        // dispatchOtpVerified "0" needs an OTP.
        val needsOtp =
            (isConfirmed && pool.requiredOTPBeforeDispatch != "0" && pool.dispatchOtpVerified != "1") ||
                    (isDispatched && pool.requiredOTPBeforeDelivery != "0" && pool.deliveryOtpVerified != "1")

        if (needsOtp) {
            // The payment dialog takes the whole pool, and the steps below are skipped.
            showPaymentDialog(pool)
            return // Stop here if OTP is needed
        }

        // Reached only after the OTP check passes, or when this status needs no OTP.
        handleRequiredSteps(pool)
    }

    /**
     * Can be called directly to skip the OTP check, since it reads only the scan flags.
     */
    fun handleRequiredSteps(pool: PoolsResponse) {
        val isConfirmed = pool.statusCode == "confirmed"
        val isDispatched = pool.statusCode == "dispatched"

        // 2. If OTP is cleared, decide based on Required Steps
        val needsStep =
            (isConfirmed && pool.requiredScanBeforeDispatch != "0") ||
                    (isDispatched && pool.requiredScanBeforeDelivery != "0")

        // Example: a dispatched order with requiredScanBeforeDelivery "1" navigates with
        // "delivered", while "0" falls through to advanceStatus.
        if (needsStep) {
            val nextStatus = if (isConfirmed) "dispatched" else "delivered"
            updateShipmentStatus(pool.shipmentId.toString(), nextStatus)
        } else {
            // 3. Otherwise advance the status directly
            advanceStatus(pool)
        }
    }
}
