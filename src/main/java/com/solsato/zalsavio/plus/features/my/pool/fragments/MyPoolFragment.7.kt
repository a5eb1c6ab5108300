/*
 * Handles map marker taps and the confirm step of a shipment's OTP and payment dialog. Tapping a
 * titled marker selects the matching pool item. showPaymentDialog opens the dialog; its confirm
 * block reads the six OTP fields, stores the shipment id in currentOrderId and sets the shared
 * filterQuery to the target status. Confirmed shipments, and those with nothing to collect, go
 * straight to myPoolVM.updateStatusWithOtp. Other shipments are routed by which panel (view15,
 * view16 or view18) is visible and by textView19's label: a status update, an SMS resend, a bulk
 * update, or a hand-off to an external card-payment app through chooser intents.
 */
package com.solsato.zalsavio.plus.features.my.pool.fragments

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.constants.AppConstants
import api.response.BaseFragment
import app.filter.list.ChallengeListAdapter
import app.lib.base.core.ui.base.model.Shipment
import app.batch.order.viewmodel.BatchViewOrderViewModelFactory
import app.pool.view.MyPoolViewModel
import app.scan.items.ScanItemsViewModel
import app.lib.base.core.utils.dialog.AppUtils
import app.otp.dialog.CancelDialogFunction
import app.otp.dialog.DialogFactory
import app.settings.SharedPrefs
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.Marker
import com.solsato.zalsavio.plus.R
import java.util.Locale

// Part 7 of 8 of MyPoolFragment. It holds the marker click handler
// and the payment and OTP dialog flow for a shipment.
// Members declared in other parts that this part uses:
// fun selectPoolItem(title: String, code: Int, flag: Boolean)
// companion object (Companion) with filterQuery and currentPool
class MyPoolFragment : BaseFragment(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener {
    private var currentPoolId: String? = null
    /**
     * Set with lateinit, so it must be assigned before any dialog confirm path runs, or the access
     * throws.
     */
    lateinit var myPoolVM: MyPoolViewModel
    private val filterViewModelFactory: BatchViewOrderViewModelFactory = BatchViewOrderViewModelFactory()
    var isMapVisible: Boolean = false
    var isListMode: Boolean = false
    lateinit var scanItemsVM: ScanItemsViewModel
    lateinit var mainHandler: Handler
    var challengeAdapter: ChallengeListAdapter? = null
    /**
     * Posted on mainHandler elsewhere; c0 removes any pending posts of this Runnable.
     */
    val batchObserver: Runnable
    var accentColor: String? = null
    lateinit var v: View
    var rootView2: View? = null
    private var appContext: Context? = null
    /**
     * Starts empty and is set to the shipment id each time the payment dialog's confirm block
     * runs.
     */
    var currentOrderId = ""

    // Random offset of at most 1/4000, positive or negative
    private fun generateRandomOffset(): Double = (Math.random() / 4000)
        .let { value -> value * if ((value * 400000).toInt() % 2 == 0) 1 else -1 }

    /**
     * Throws on a null marker because of the `!!`. Returning true tells Google Maps the tap was
     * handled, so its default marker behaviour does not run, even when the title is null.
     */
    override fun onMarkerClick(marker: Marker?): Boolean {
        if (marker!!.title != null) {
            selectPoolItem(marker.title.toString(), 4, false)
        }
        return true
    }
    /**
     * Calls the superclass first, then drops any batchObserver runs still queued on mainHandler so
     * none fire afterwards.
     */
    override fun c0() {
        super.c0()
        mainHandler.removeCallbacks(batchObserver)
    }
    /**
     * Only builds and shows the dialog. All status and payment work happens later, inside the
     * trailing block, when the user confirms.
     */
    fun showPaymentDialog(pool: Shipment) {
        // True for a confirmed shipment or a zero amount. Either condition alone is enough, and
        // the flag is passed to the dialog as-is.
        val isPaymentRequired = pool.statusCode == "confirmed" || pool.collectAmount == 0f
        val okText = context!!.getString(R.string.validate)
        // Locale.ENGLISH keeps a dot as the decimal separator whatever the device locale. For
        // example, 12.5 becomes "12.50".
        val formattedAmount = "%.2f".format(Locale.ENGLISH, pool.collectAmount)
        // Two lines of dialog text: the order-id label with billReferenceNo, then the
        // customer-name label with receiverFullName.
        val okSubText = "${context!!.getString(R.string.order_id_msg)} ${pool.billReferenceNo.toString()}\n${context!!.getString(R.string.customer_name)}: ${pool.receiverFullName}"
        DialogFactory.instance.showOtpActionDialog(context!!,
            R.drawable.otp_img, okSubText, okText, context!!.getString(R.string.back),
            isPaymentRequired,
            collectedAmount = formattedAmount, podPayment = pool.podPayment, posPayment = pool.posPayment,
            cashPayment = pool.cashPayment, stcpayPayment = pool.stcpayPayment, softposPayment = pool.softposPayment,
            canShowImage = true
        ){
            // Joins the six single-field inputs in order. The leading "" makes the result a
            // String. Empty fields add nothing, so a partly filled code gives a shorter string.
            val otpText = "" + findViewById<EditText>(R.id.otp1).text +
                    findViewById<EditText>(R.id.otp2).text +
                    findViewById<EditText>(R.id.otp3).text +
                    findViewById<EditText>(R.id.otp4).text +
                    findViewById<EditText>(R.id.otp5).text +
                    findViewById<EditText>(R.id.otp6).text
            currentOrderId = pool.shipmentId.toString()
            // Writes the shared companion value. For example, "confirmed" gives "dispatched", and
            // any other status code gives "delivered".
            filterQuery = if (pool.statusCode == "confirmed") "dispatched" else "delivered"
            when {
                // This branch skips every payment check, because there is either no money to
                // collect or the shipment is only being dispatched.
                filterQuery == "dispatched" || pool.collectAmount == 0f -> {
                    myPoolVM.updateStatusWithOtp(
                        userId = getApiLayer().getUserId().toString(),
                        shipmentId = pool.shipmentId.toString(),
                        otpText = otpText,
                        status = filterQuery
                    )
                }
                else -> {
                    when{
                        // The when picks the first visible panel in the order view15, view16,
                        // view18. If none is visible, it asks the user to choose a payment method.
                        findViewById<View>(R.id.view15).visibility == View.VISIBLE -> {
                            isMapVisible = false
                            // The status update is sent only while the disclaimer checkbox is
                            // ticked. Otherwise an info dialog is shown and nothing is sent.
                            val checkBox = findViewById<CheckBox>(R.id.disclaimerCheckbox)
                            val isChecked = checkBox.isChecked
                            if(!isChecked){
                                val message: String = context.getString(R.string.check_disckaimer_msg)
                                val messageTitle: String = context.getString(R.string.info)
                                AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction)
                            }else{
                                myPoolVM.updateStatusWithOtp(
                                    userId = getApiLayer().getUserId().toString(),
                                    shipmentId = pool.shipmentId.toString(),
                                    otpText = otpText,
                                    status = filterQuery
                                )
                            }
                        }
                        findViewById<View>(R.id.view16).visibility == View.VISIBLE -> {
                            isMapVisible = true
                            val buttonTxt = findViewById<TextView>(R.id.textView19).text
                            // The label is compared to fixed strings. "CHECKPOS" starts the
                            // payment app's registration flow rather than a payment.
                            if (buttonTxt == "CHECKPOS") {
                                var pm: PackageManager = activity!!.packageManager
                                var isSoftPoseInstalled:Boolean = true
                                // getPackageInfo throws NameNotFoundException when the payment app
                                // is absent, which is what clears the installed flag.
                                try {
                                    pm.getPackageInfo("com.riyad.softpos", PackageManager.GET_ACTIVITIES);

                                }catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                    isSoftPoseInstalled = false
                                }
                                if(!isSoftPoseInstalled) {
                                    val message: String = context.getString(R.string.SoftPos_app__not_installed)
                                    val messageTitle: String = context.getString(R.string.info)
                                    AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction)
                                    // Leaves only the dialog's confirm block, so no intent is
                                    // started when the payment app is missing.
                                    return@showOtpActionDialog
                                }
                                // Starts a chooser for the registration-status action. Its result
                                // comes back under AppConstants.FETCH_REGISTRATION_DETAILS.
                                Intent().apply {
                                    action = "geidea.net.softpos.REGISTRATION_STATUS"
                                    type = "text/plain"
                                }.also {
                                    val shareIntent = Intent.createChooser(it, null)
                                    startActivityForResult(shareIntent, AppConstants.FETCH_REGISTRATION_DETAILS)
                                }
                                // Outside list mode, a second chooser is started at once for
                                // registration, carrying the stored terminal id. Its result
                                // returns under REGISTRATION_REQUEST_CODE.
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
                                // Reads the shared currentPool from the companion, not the pool
                                // argument. A card payment starts only when cash is not yet
                                // collected (0) and the label is "POS".
                                if (currentPool.isCashCollected == 0 && findViewById<TextView>(R.id.textView19).text == "POS") {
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
                                        AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction)
                                        return@showOtpActionDialog
                                    }
                                    // The amount is sent as the Float's own text, not the
                                    // two-decimal formattedAmount. For example, 12.5f is sent as
                                    // "12.5". The result returns under PAYMENT_REQUEST_CODE.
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
                                    // With the label "POS" and isCashCollected equal to 1, the
                                    // user is told payment was already made. Any other
                                    // combination, such as a non-POS label or an isCashCollected
                                    // value of 2, falls through to the OTP status update.
                                    if(findViewById<TextView>(R.id.textView19).text == "POS" && currentPool.isCashCollected == 1){
                                        val message: String = context.getString(R.string.pos_already_paid)
                                        val messageTitle: String = context.getString(R.string.info)
                                        AppUtils.showOkDialog(context, message, messageTitle, CancelDialogFunction)
                                    }else{
                                        myPoolVM.updateStatusWithOtp(
                                            userId = getApiLayer().getUserId().toString(),
                                            shipmentId = pool.shipmentId.toString(),
                                            otpText = otpText,
                                            status = filterQuery
                                        )
                                    }
                                }

                            }
                        }

                        // view18 uses the same textView19 label to choose between resending the
                        // SMS and a bulk status update.
                        findViewById<View>(R.id.view18).visibility == View.VISIBLE -> {
                            isMapVisible = false
                            val buttonText: CharSequence = findViewById<TextView>(R.id.textView19).text
                            if (buttonText == "RESEND") {
                                myPoolVM.resendPodSms(pool.shipmentId.toString())
                            } else {
                                // Only "OK" triggers updateStatusBulk with the OTP and
                                // filterQuery. Any other label makes the confirm do nothing.
                                if(findViewById<TextView>(R.id.textView19).text == "OK") {
                                    myPoolVM.updateStatusBulk(
                                        userId = getApiLayer().getUserId().toString(),
                                        shipmentId = pool.shipmentId.toString(),
                                        otpText = otpText,
                                        status = filterQuery
                                    )
                                }
                            }
                        }
                        else -> {
                            // No payment panel is visible, so nothing is sent, and an info dialog
                            // asks the user to pick a payment method.
                            isMapVisible = false
                            val message: String = context.getString(R.string.choose_payment_method)
                            val messageTitle: String = context.getString(R.string.info)
                            AppUtils.showOkDialog(context,message,messageTitle,CancelDialogFunction)
                        }
                    }
                }
            }
        }
    }
}
