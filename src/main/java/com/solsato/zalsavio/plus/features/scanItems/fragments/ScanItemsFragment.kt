/*
 * Shows a shipment's items and lets the agent confirm them by scanning barcodes with the camera or
 * by typing serials into a text field. The init block builds three view-model factories from the
 * shared API client. onCreateView reads the navigation arguments, requests the shipment and its
 * checklist, and hands this fragment to observers that can read and write its public fields. The
 * camera callback and the text watcher match input against serialItems first and then against the
 * agent's custody serials. A custody match binds that serial to a shipment item without one and
 * records it in scannedItems. CaptureManager is driven from the fragment's resume, pause and
 * destroy callbacks.
 */
package com.solsato.zalsavio.plus.features.scanItems.fragments

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import com.journeyapps.barcodescanner.CaptureManager
import com.journeyapps.barcodescanner.DecoratedBarcodeView
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment

import app.shipment.api.ShipmentApiClient
import app.zalsavio.shipment.ShipmentRepository
import app.userstatus.UserStatusService
import api.response.BaseFragment
import app.shipment.model.ChecklistItem
import app.shipment.model.ShipmentItem
import app.shipment.model.ShipmentItemSerial
import custody.model.CustodyItem
import custody.model.CustodyViewModel
import custody.model.CustodyViewModelFactory
import app.pool.view.MyPoolViewModel
import app.pool.view.BusRouteRepository
import app.order.ui.OrderDetailsPresenter
import app.scan.items.adapter.ChecklistAdapter
import app.scan.items.adapter.ScanItemsAdapter
import app.scan.items.listeners.CameraClickListener
import app.scan.items.listeners.ChecklistStateObserver
import app.scan.items.listeners.FlashToggleListener
import app.scan.items.listeners.HideFilterRunnable
import app.scan.items.listeners.KeyboardClickListener
import app.scan.items.listeners.ScanItemsClickListener
import app.scan.items.listeners.ScanItemsFragmentArgs
import app.scan.items.listeners.ScanItemsStateObserver
import app.scan.items.listeners.ShipmentStateObserver
import app.scan.items.ScanItemsViewModel
import app.scan.items.ScanItemsViewModelFactory
import app.core.ZalsavioApiClient
import app.otp.dialog.ConfirmClickListener2

import java.util.Locale

class ScanItemsFragment : BaseFragment() {

    /**
     * Shipment id from the navigation arguments; it is also written to MainActivity.navigationTag
     * here and again in closeAndOpenShipment.
     */
    lateinit var shipmentId_: String
    @JvmField
    var hasCustody = false
    lateinit var status_: String
    lateinit var viewItems: RecyclerView
    lateinit var checkListRV: RecyclerView
    lateinit var checkListRecyclerCard: CardView
    lateinit var checkListlayout: RelativeLayout
    lateinit var checkListImg: ImageView
    lateinit var scanItemsEditTextLinear: CardView
    lateinit var items_continer: CardView
    lateinit var barcodeContainer: ConstraintLayout
    lateinit var shipmentInfo: List<ShipmentItem>
    /**
     * Custody serials the scan paths can bind to items. Each binding replaces this with a filtered
     * copy that lacks the used serial, so the same serial cannot be bound twice.
     */
    lateinit var agentCustody: List<CustodyItem>
    @JvmField
    var scannedItems: ArrayList<ShipmentItemSerial> = arrayListOf()
    @JvmField
    var pendingCount = 0
    lateinit var scanItemsVM: ScanItemsViewModel
    lateinit var myPoolVM: MyPoolViewModel
    val myPoolFactory: BusRouteRepository
    lateinit var custodyVM: CustodyViewModel
    val custodyFactory: CustodyViewModelFactory
    lateinit var barcodeView: DecoratedBarcodeView
    lateinit var btnTorch: Button
    @JvmField
    var hasSerialItems = false
    lateinit var captureManager: CaptureManager
    @JvmField
    var scanItemsTitle: String? = null
    lateinit var pickOrderBtn: Button
    /**
     * Returned by isSearchEnabled, so whatever code flips it decides whether the base screen
     * offers search.
     */
    var scanEnabled = true
    val scanItemsFactory: ScanItemsViewModelFactory

    @JvmField
    var pendingItems = arrayListOf<ChecklistItem>()
    @JvmField
    var serialItems: HashMap<String, ShipmentItem> = hashMapOf()
    @JvmField
    var noSerialItems: HashMap<String, ShipmentItem> = hashMapOf()
    /**
     * The scan paths filter this same adapter instance, which onViewCreated attaches to the list.
     */
    var itemsAdapter =
        ScanItemsAdapter(false)
    var checklistAdapter = ChecklistAdapter()

    /**
     * Each factory is built once per fragment instance, before any view exists, so the
     * ViewModelProvider calls in onCreateView can use them. Every client lookup fails with a
     * RuntimeException if the singleton is still null.
     */
    init {
        // The shared client has to be set up before this fragment is created
        val scanItemsClient = synchronized(ZalsavioApiClient.lock) {
            ZalsavioApiClient.instance ?: throw RuntimeException("This object need to be initialized")
        }
        val shipmentRepository = ShipmentRepository(scanItemsClient)
        scanItemsFactory = ScanItemsViewModelFactory(shipmentRepository)
        val myPoolClient = synchronized(ZalsavioApiClient.lock) {
            ZalsavioApiClient.instance ?: throw RuntimeException("This object need to be initialized")
        }
        myPoolFactory = BusRouteRepository(ShipmentApiClient(myPoolClient))
        val custodyClient = synchronized(ZalsavioApiClient.lock) {
            ZalsavioApiClient.instance ?: throw RuntimeException("This object need to be initialized")
        }
        val userStatusService = UserStatusService(custodyClient)
        custodyFactory = CustodyViewModelFactory(userStatusService)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_scan_items, container, false)
        // Shows the main toolbar and hides the detail toolbar. activity!! fails if the fragment is
        // not attached.
        activity!!.findViewById<Toolbar>(R.id.my_toolbar).visibility = View.VISIBLE
        activity!!.findViewById<ConstraintLayout>(R.id.toolbar_detail).visibility = View.GONE

        OrderDetailsPresenter.isActive = true

        // Resets ChecklistAdapter's static checked count and comment so values from an earlier
        // checklist do not carry into this shipment.
        ChecklistAdapter.checkedCount = 0
        ChecklistAdapter.comment = ""
        // All three arguments come from the same bundle, and arguments!! requires the fragment to
        // have been given one.
        shipmentId_ = ScanItemsFragmentArgs.fromBundle(arguments!!).shipmentId
        MainActivity.navigationTag = shipmentId_
        status_ = ScanItemsFragmentArgs.fromBundle(arguments!!).status
        hasCustody = ScanItemsFragmentArgs.fromBundle(arguments!!).isCheckList
        scanItemsVM =
            ViewModelProvider(this, scanItemsFactory).get(ScanItemsViewModel::class.java)

        custodyVM = ViewModelProvider(this, custodyFactory).get(CustodyViewModel::class.java)

        viewItems = view.findViewById(R.id.recyclerview_view_pool)
        checkListRV = view.findViewById(R.id.checkListRecyclerView)
        checkListRecyclerCard = view.findViewById(R.id.checkListRecyclerCard)
        checkListImg = view.findViewById(R.id.checkListImg)
        checkListlayout = view.findViewById(R.id.checkListLayout)
        scanItemsEditTextLinear = view.findViewById(R.id.scanItemsEditTextLinear)
        items_continer = view.findViewById(R.id.items_continer)
        barcodeContainer = view.findViewById(R.id.barcodeContainer)

        val scanAutoText = view.findViewById<AutoCompleteTextView>(R.id.scan_auto_text)


        myPoolVM =
            ViewModelProvider(this, myPoolFactory).get(MyPoolViewModel::class.java)

        pickOrderBtn = view.findViewById(R.id.confirm_button)



        // If no last location is known, Kotlin's toString on the null Double sends the text "null"
        // for both coordinates.
        myPoolVM.getShipmentById(
            shipmentId_,
            MainActivity.bottomSheetHelper?.lastLocation?.latitude.toString(),
            MainActivity.bottomSheetHelper?.lastLocation?.longitude.toString()
        )

        // One Toast is reused, so a quick run of scans replaces its text instead of queuing a new
        // toast per scan.
        val toast = Toast.makeText(context, "", Toast.LENGTH_SHORT)
        val cameraIcon = requireActivity().findViewById<ImageView>(R.id.cameraIcon)
        cameraIcon.setOnClickListener(CameraClickListener(this))
        val keyboardIcon = requireActivity().findViewById<ImageView>(R.id.keyboardIcon)
        keyboardIcon.setOnClickListener(KeyboardClickListener(this))
        // Any exception in camera setup is dropped here. The text field, observers and button
        // below are still wired.
        try {
            barcodeView = view.findViewById(R.id.barcodeView)
            btnTorch = view.findViewById(R.id.btnTorch)
            // Binds the decoder view to the host activity and lets it read options from the
            // activity's launch intent and saved state.
            captureManager = CaptureManager(activity, barcodeView)
            captureManager.initializeFromIntent(activity?.intent, savedInstanceState)

            // Without camera permission, explain it in a dialog whose button asks for it
            try {
                if (ContextCompat.checkSelfPermission(context!!, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    val dialogContext = context!!
                    val message = context!!.getString(R.string.allow_permissions)
                    // Asks for CAMERA with request code 1. The dialog's button listener receives
                    // this as a Dialog receiver.
                    val requestCameraPermission: Dialog.() -> Unit = {
                        ActivityCompat.requestPermissions(activity!!, arrayOf(Manifest.permission.CAMERA), 1)
                    }
                    val title = dialogContext.getString(R.string.info)
                    val dialog = Dialog(dialogContext)
                    dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    dialog.setContentView(R.layout.dialog_one_action)
                    val messageBody = dialog.findViewById<TextView>(R.id.message_body)
                    dialog.findViewById<TextView>(R.id.title).text = title
                    messageBody.text = message
                    dialog.findViewById<Button>(R.id.ok_button)
                        .setOnClickListener(ConfirmClickListener2(dialog, requestCameraPermission))
                    dialog.show()
                }
            } catch (_: Exception) {
            }

            // In continuous mode this runs for every decoded barcode, so the same code can arrive
            // many times in a row.
            val callback = object : BarcodeCallback {
                override fun barcodeResult(result: BarcodeResult?) {
                    if (result != null) {
                        val code = result.result.text
                        Log.d("esofdsok77", code)
                        // Lowercased in the default locale to match the keys of serialItems and
                        // the lowercased custody serials.
                        val codeToReserve = code.lowercase(Locale.getDefault())
                        if (serialItems.containsKey(codeToReserve)) {
                            val item = serialItems[codeToReserve]
                            // "Scanned" is shown before the state checks, so it also appears when
                            // the item needs no further scan.
                            toast.setText(R.string.scanned_barcode)
                            toast.show()
                            if (item != null) {
                                // Still waiting for the dispatch scan, or dispatched and waiting for the delivery scan
                                if ((item.requiresScanBeforeDispatch == 1 && item.scannedForDispatch == 0) ||
                                    (((item.requiresScanBeforeDispatch == 1 && item.scannedForDispatch == 1) ||
                                            (item.requiresScanBeforeDispatch == 0 && item.scannedForDispatch == 1)) &&
                                            item.requiresScanUponDelivery == 1 && item.scannedForDelivery == 0)
                                ) {
                                    // The item is marked scannedForDelivery = 1 in both matched
                                    // cases. Example: with requiresScanBeforeDispatch=0,
                                    // scannedForDispatch=1, requiresScanUponDelivery=1,
                                    // scannedForDelivery=0, the first scan passes and filters the
                                    // list, and a repeat scan then fails the check. With
                                    // requiresScanBeforeDispatch=1 and scannedForDispatch=0,
                                    // repeat scans keep passing, because that clause ignores
                                    // delivery.
                                    itemsAdapter.filterItems(codeToReserve)
                                    itemsAdapter.notifyDataSetChanged()
                                    item.scannedForDelivery = 1
                                }

                            } else {
                                toast.setText(R.string.serial_does_not_match)
                                toast.show()
                            }
                        } else {

                            // Custody path: a code that is not a known serial is tried as one of
                            // the agent's custody serials. Both collections must be non-empty, or
                            // only the mismatch toast appears.
                            if (noSerialItems.keys.isNotEmpty() && agentCustody.isNotEmpty()) {
                                toast.setText(R.string.scanned_barcode)
                                toast.show()
                                val custodyItem =
                                    agentCustody.firstOrNull { it.itemSerial.lowercase(Locale.getDefault()) == codeToReserve }
                                // If no custody serial matches, or no shipment item has the same
                                // itemCode, the scan ends after the "scanned" toast with no
                                // mismatch message.
                                if (custodyItem != null) {
                                    val shipmentItem =
                                        noSerialItems.values.filter { it.itemCode == custodyItem.itemCode }

                                    if (shipmentItem.isNotEmpty()) {
                                        // Less strict than the serial check above: the item only
                                        // needs a pending dispatch scan or a pending delivery
                                        // scan.
                                        if ((shipmentItem[0].requiresScanBeforeDispatch == 1 && shipmentItem[0].scannedForDispatch == 0) ||
                                            (shipmentItem[0].requiresScanUponDelivery == 1 && shipmentItem[0].scannedForDelivery == 0)
                                        ) {
                                            agentCustody =
                                                agentCustody.filter { it.itemSerial.lowercase(Locale.getDefault()) != codeToReserve }
                                            // Removes one map entry whose value equals this item.
                                            noSerialItems.values.remove(shipmentItem[0])
                                            val shipmentItems =
                                                serialItems.filter { it.value.itemId == shipmentItem[0].itemId }
                                            val keys = shipmentItems.keys.toList()
                                            shipmentItem[0].itemSerial = codeToReserve

                                            serialItems.remove(keys[0])
                                            serialItems[shipmentItem[0].itemSerial!!.lowercase(Locale.getDefault())] =
                                                shipmentItem[0]
                                            // Clears the manual field even for a camera scan. The
                                            // watcher's empty-text check makes this clear a no-op.
                                            scanAutoText.setText("")
                                            val serialObject = ShipmentItemSerial()
                                            serialObject.itemCode = custodyItem.itemCode
                                            serialObject.serial = custodyItem.itemSerial
                                            serialObject.itemId = shipmentItem[0].itemId
                                            scannedItems.add(serialObject)

                                            itemsAdapter.filterItems(shipmentItem[0].itemSerial!!)

                                        } else {
                                            toast.setText(R.string.serial_does_not_match)
                                            toast.show()
                                        }
                                    }
                                }
                            } else {
                                toast.setText(R.string.serial_does_not_match)
                                toast.show()
                            }
                        }
                        // Vibrates for 100 ms on every non-null result, whether or not it matched.
                        // Before API 26 it uses the older duration-only overload.
                        if (activity != null) {
                            val vibrator = activity?.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                            if (vibrator.hasVibrator()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE))
                                } else {
                                    @Suppress("DEPRECATION") vibrator.vibrate(100)
                                }
                            }
                        }
                    }
                }

                override fun possibleResultPoints(resultPoints: MutableList<ResultPoint>?) {
                    // Handle result points if needed
                }
            }

            // Decoding continues until CaptureManager pauses the view in onPause.
            barcodeView.decodeContinuous(callback)
            btnTorch.setOnClickListener(FlashToggleListener(this))
        } catch (_: Exception) {
        }


        // Each observer gets this fragment, so its reactions run against the fields above and only
        // while the view lifecycle is active.
        myPoolVM.poolState.observe(
            viewLifecycleOwner,
            ShipmentStateObserver(
                this
            )
        )
        scanItemsVM.getChecklist(shipmentId_, status_)
        scanItemsVM.state.observe(viewLifecycleOwner, ScanItemsStateObserver(this))
        custodyVM.state.observe(viewLifecycleOwner, ChecklistStateObserver(this))





        pickOrderBtn.setOnClickListener(ScanItemsClickListener(this))


        // Runs after every edit, one character at a time, and also after the setText("") calls
        // inside it.
        scanAutoText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                val enteredSerial = s.toString().lowercase(Locale.getDefault())
                // The early return for empty text stops the field clears below from showing a
                // mismatch toast.
                if (enteredSerial.isEmpty()) return

                if (serialItems.containsKey(enteredSerial)) {

                    val item = serialItems[enteredSerial]
                    toast.setText(R.string.scanned_barcode)
                    toast.show()
                    // Unlike the camera path, typed serials are checked against the current
                    // order's status and never set scannedForDelivery. Any status other than
                    // "confirmed" or "dispatched" falls through to the mismatch toast.
                    if (MyPoolFragment.currentOrder?.status == "confirmed") {
                        if (item != null && item.requiresScanBeforeDispatch == 1 && item.scannedForDispatch == 0) {
                            scanAutoText.setText("")
                            // Clearing the field first re-enters this watcher with empty text,
                            // which returns at once.
                            itemsAdapter.filterItems(enteredSerial)
                            itemsAdapter.notifyDataSetChanged()
                            return
                        }
                    }
                    if (MyPoolFragment.currentOrder?.status == "dispatched") {
                        if (item != null && item.requiresScanUponDelivery == 1 && item.scannedForDelivery == 0) {
                            scanAutoText.setText("")
                            itemsAdapter.filterItems(enteredSerial)
                            itemsAdapter.notifyDataSetChanged()
                            return
                        }
                    }


                } else {
                    // While a serial is being typed, partial text is tried here. Example: typing
                    // "sn1" with custody loaded tries "s" and "sn", finds no custody match, and
                    // returns silently. Without custody or no-serial items, each keystroke shows
                    // the mismatch toast.
                    if (noSerialItems.keys.isNotEmpty() && agentCustody.isNotEmpty()) {
                        toast.setText(R.string.scanned_barcode)
                        toast.show()
                        val custodyItem =
                            agentCustody.firstOrNull { it.itemSerial.lowercase(Locale.getDefault()) == enteredSerial }
                        if (custodyItem != null) {
                            val shipmentItem =
                                noSerialItems.values.filter { it.itemCode == custodyItem.itemCode }

                            if (shipmentItem.isNotEmpty()) {
                                // Same binding as the camera path. Here a failed pending check is
                                // the only custody case that reaches the mismatch toast below.
                                if ((shipmentItem[0].requiresScanBeforeDispatch == 1 && shipmentItem[0].scannedForDispatch == 0) ||
                                    (shipmentItem[0].requiresScanUponDelivery == 1 && shipmentItem[0].scannedForDelivery == 0)
                                ) {
                                    agentCustody =
                                        agentCustody.filter { it.itemSerial.lowercase(Locale.getDefault()) != enteredSerial }
                                    noSerialItems.values.remove(shipmentItem[0])
                                    val shipmentItems =
                                        serialItems.filter { it.value.itemId == shipmentItem[0].itemId }
                                    val enteredKey = shipmentItems.keys.toList()
                                    shipmentItem[0].itemSerial = enteredSerial
                                    serialItems.remove(enteredKey[0])
                                    serialItems[shipmentItem[0].itemSerial!!.lowercase(Locale.getDefault())] =
                                        shipmentItem[0]
                                    scanAutoText.setText("")
                                    val serialObject = ShipmentItemSerial()
                                    serialObject.itemCode = custodyItem.itemCode
                                    serialObject.serial = custodyItem.itemSerial
                                    serialObject.itemId = shipmentItem[0].itemId
                                    scannedItems.add(serialObject)

                                    itemsAdapter.filterItems(shipmentItem[0].itemSerial!!)
                                    return
                                }
                            } else {
                                return
                            }
                        } else {
                            return
                        }
                    }
                }
                toast.setText(R.string.serial_does_not_match)
                toast.show()
            }
        })
        // getTitle returns null until this line has run.
        scanItemsTitle = context?.getString(R.string.scan_items_)

        return view
    }

    /**
     * CaptureManager follows the fragment lifecycle: pausing stops the camera and decoding, and
     * resuming restarts them. It must already be initialized when these callbacks run.
     */
    override fun onDestroy() {
        super.onDestroy()
        captureManager.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        captureManager.onResume()
    }

    override fun onPause() {
        super.onPause()
        captureManager.onPause()
    }

    /**
     * Attaches the adapter after onCreateView, so the list shows the same itemsAdapter instance
     * the scan paths filter.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        Log.d("ScanItemsFrag", "onViewCreated - currentState=scanItems")
        viewItems.adapter = itemsAdapter
        viewItems.layoutManager = LinearLayoutManager(
            viewItems.context,
            LinearLayoutManager.VERTICAL,
            false
        )
        // HideFilterRunnable runs 500 ms later on the looper of the calling thread, which is the
        // main thread here.
        Handler().postDelayed(HideFilterRunnable(this), 500)
    }

    /**
     * Goes back one destination, then marks the order presenter active again and restores the
     * navigation tag to this shipment. Any exception from navigation is dropped.
     */
    fun closeAndOpenShipment() {
        try {
            findNavController()
                .navigateUp()
            OrderDetailsPresenter.isActive = true
            MainActivity.navigationTag = shipmentId_
        } catch (ignored: Exception) {
        }
    }

    /**
     * Left empty, because the shipment and checklist are requested in onCreateView.
     */
    override fun loadData() {
    }

    override fun isBackButtonShown(): Boolean {
        return false
    }

    override fun isCashOutScreen(): Boolean {
        return true
    }


    override fun isSearchEnabled(): Boolean {
        return scanEnabled
    }

    override fun getTitle(): String? {
        return scanItemsTitle
    }

    /**
     * Shared across all instances of this fragment and kept for the life of the process.
     */
    companion object {
        @JvmField
        var scanCounter = 0

        @JvmStatic
        var currentState: String = ""
    }


}
