/*
 * Runs the payment and delivery-status steps for an order-details screen. startPurchase sends the
 * current order's collect amount and bill reference to an external payment app through a chooser,
 * and the activity receives the result under AppConstants.PAYMENT_REQUEST_CODE.
 * handlePaymentResponse then parses the raw reply with MPOSService into named fields, copies them
 * into a Bundle with empty-string defaults, and shows a success or failure dialog; on terminal
 * status "00" it also records the deposit for bookingId and bookingStatus. advanceOrderStatus
 * moves a shipment from confirmed to dispatched or from dispatched to delivered, going to the scan
 * screen first when scanning is required.
 */
package app.order.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.widget.Button
import android.widget.TextView
import app.constants.AppConstants
import app.mypool.listeners.MyPoolToScanItemsDirections
import app.otp.dialog.DialogActionListener
import app.settings.SharedPrefs
import app.shipment.model.Shipment
import com.galvevik.mpossdk.api.MPOSService
import com.galvevik.mpossdk.api.TerminalStatus
import com.solsato.zalsavio.plus.MainActivity
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment

open class OrderDetailsPresenter : d.d.a.b.j.d, d.d.a.b.j.b.d {

    val sharedPrefs: SharedPrefs
    val activity: MainActivity
    val context: Context?

    private var bookingId: String = ""
    private var bookingStatus: String = ""

    var mapController2: d.d.a.b.i.a? = null

    private lateinit var customerNameText: TextView
    private lateinit var amountView2: TextView

    private lateinit var nextStepButton: Button
    private lateinit var customerNationalIdText: TextView

    var currentLanguage: String? = null
    val onRetry: () -> Unit


    /**
     * Takes the payment app's full reply string. If the reply has no TerminalStatusCode, the
     * bundle stays empty and the failure dialog is shown.
     */
    fun handlePaymentResponse(paymentCompleteResponses: String?) {
        val response =
            MPOSService.getInstance(context).parseTransactionResponse(paymentCompleteResponses)
        val bundle = Bundle()
        val terminalStatusCode = response["TerminalStatusCode"]

        // Each field below is stored as "" when it is missing, so readers of the bundle never get
        // null for these keys.
        if (null != terminalStatusCode) {

            val terminalStatus = TerminalStatus.getStatus(terminalStatusCode)
            bundle.putString("TERMINAL_STATUS_CODE", terminalStatusCode)
            val result: String? = response["ResultEnglish"]
            val type: String? = response["TransactionTypeEnglish"]
            val amount: String? = response["Amount"]
            val date: String? = response["PerformanceStartDateTime"]
            val authId: String? = response["ApprovalCode"]
            val invoiceNo: String? = response["RRN"]
            val responseCode: String? = response["ResponseCode"]
            val merchantVal: String? = response["MerchantID"]

            Log.d("test0000000", amount.toString())
            Log.d("test0000000", terminalStatus.toString())
            Log.d("test0000000", merchantVal.toString())

            if (result != null) {
                bundle.putString("TRANSACTION_RESULT", response["ResultEnglish"])
            } else {
                bundle.putString("TRANSACTION_RESULT", "")
            }
            if (type != null) {
                bundle.putString("TRANSACTION_TYPE", response["TransactionTypeEnglish"])
            } else {
                bundle.putString("TRANSACTION_TYPE", "")
            }
            if (amount != null) {
                bundle.putString("TRANSACTION_AMOUNT", amount)
            } else {
                bundle.putString("TRANSACTION_AMOUNT", "")
            }

            if (authId != null) {
                bundle.putString("TRANSACTION_AUTH_ID", authId)
            } else {
                bundle.putString("TRANSACTION_AUTH_ID", "")
            }

            if (invoiceNo != null) {
                bundle.putString("TRANSACTION_INVOICE_NO", invoiceNo)
            } else {
                bundle.putString("TRANSACTION_INVOICE_NO", "")
            }


            if (responseCode != null) {
                bundle.putString("TRANSACTION_RESPONSE_CODE", responseCode)
            } else {
                bundle.putString("TRANSACTION_RESPONSE_CODE", "")
            }
            bundle.putString("TRANSACTION_RESPONSE_CODE", responseCode ?: "")
            // The first two characters become the day, the next two the month and the next four
            // the year, joined with slashes. A value shorter than 8 characters, or a missing one,
            // gives an empty string instead.
            if (date != null && date.length >= 8) {
                // Reads the same key from the same map that was just checked for null and length,
                // so the non-null assertion holds.
                val dateTime = response["PerformanceStartDateTime"]!!
                val day = dateTime.substring(0, 2)
                val month = dateTime.substring(2, 4)
                val year = dateTime.substring(4, 8)
                bundle.putString("TRANSACTION_DATE", "$day/$month/$year")
            } else {
                bundle.putString("TRANSACTION_DATE", "")
            }
            bundle.putString(
                "TRANSACTION_COMPLETE_RESPONSE",
                paymentCompleteResponses
            )

        }


        val dialog: Dialog
        val btnCancel: Button
        val errorActionListener: DialogActionListener
        // Only terminal status "00" counts as success. Any other code, or no code at all, takes
        // the failure branch.
        if (null != terminalStatusCode && terminalStatusCode == "00") {
            //u need call the update status api when response code is 00

            myPoolVM.depositByPos(
                sharedPrefs.userId.toString(),
                bookingId, bookingStatus
            )
            // With a null context the method returns before any dialog is built, but only after
            // the deposit call has already been made.
            val ctx = context ?: return
            val message = ctx.getString(R.string.payment_ok)
            val titleP = ctx.getString(R.string.info)
            dialog = Dialog(ctx)
            // A transparent window background lets the custom layout supply its own visible
            // background and shape.
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Android requires requestWindowFeature to be called before setContentView, or it
            // throws.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_message_layout)
            val textM = dialog.findViewById<TextView>(R.id.message_body)
            dialog.findViewById<TextView>(R.id.title).text = titleP
            textM.text = message
            btnCancel = dialog.findViewById(R.id.ok_button)
            // The callback passed in is empty, so pressing OK does only what DialogActionListener
            // itself does with the dialog.
            errorActionListener = DialogActionListener(dialog) {}
        } else {
            val ctx = context ?: return
            val message = ctx.getString(R.string.payment_failed)
            val titleP = ctx.getString(R.string.info)
            dialog = Dialog(ctx)
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setContentView(R.layout.dialog_message_layout)
            val textM = dialog.findViewById<TextView>(R.id.message_body)
            dialog.findViewById<TextView>(R.id.title).text = titleP
            textM.text = message
            btnCancel = dialog.findViewById(R.id.ok_button)
            errorActionListener = DialogActionListener(dialog) {}
        }
        // Both branches assign dialog, button and listener, which is why they can be declared
        // without initial values above.
        btnCancel.setOnClickListener(errorActionListener)
        dialog.show()
    }






    /**
     * Reads the static ViewOrderDetailsFragment.currentOrder, so that order must be set before
     * this is called. The amount is sent as text in EXTRA_TEXT and the bill reference as ORDER_ID.
     */
    fun startPurchase() {
        val order = ViewOrderDetailsFragment.currentOrder
        val amount = order.collectAmount
        val sendIntent = Intent()
        sendIntent.action = "geidea.net.softpos.PURCHASE"
        sendIntent.putExtra(Intent.EXTRA_TEXT, amount.toString())
        sendIntent.putExtra("ORDER_ID", order.billReferenceNo)
        sendIntent.type = "text/plain"
        // A chooser with a null title lets the user pick which app handles the purchase action.
        // The result goes to the activity's onActivityResult, not to this presenter.
        val shareIntent = Intent.createChooser(sendIntent, null)
        // Start the Geidea SoftPOS app to initiate payment

        activity.startActivityForResult(shareIntent, AppConstants.PAYMENT_REQUEST_CODE)
    }


    /**
     * Sets the shared isActive flag and runs onRetry before navigating to the scan screen with the
     * shipment id, target status and pickup flag.
     */
    fun updateShipmentStatus(shipmentId: String, status: String, pickup: Boolean) {
        OrderDetailsPresenter.isActive = true
        onRetry.invoke()
        activity.navController.navigate(
            MyPoolToScanItemsDirections.scanItems(
                shipmentId,
                status,
                pickup
            )
        )
    }

    /**
     * For "confirmed" with requireScanBeforeDispatch non-zero, it opens the scan screen targeting
     * "dispatched"; with 0 it falls through to handlePoolStatus. "dispatched" works the same way
     * with requireScanUponDelivery and "delivered". Any other status returns without doing
     * anything.
     */
    fun advanceOrderStatus(pool: Shipment) {
        if (pool.status == "confirmed") {
            if (pool.requireScanBeforeDispatch == 0) {

            } else {
                updateShipmentStatus(
                    pool.shipmentId.toString(),
                    "dispatched",
                    false
                )
                return
            }
        } else if (pool.status == "dispatched") {
            if (pool.requireScanUponDelivery == 0) {

            } else {
                updateShipmentStatus(
                    pool.shipmentId.toString(),
                    "delivered",
                    false
                )
                return
            }
        } else {
            return
        }

        // Reached only when no scan is required. It passes the fragment's currentOrder, not the
        // pool argument.
        handlePoolStatus(ViewOrderDetailsFragment.currentOrder)
    }


    /**
     * Builds a new style object on each call. The colour R.color.pubel_color is read with the
     * theme on API 23 and above, and through the older overload below that.
     */
    fun createStyle(mContext: Context): d.d.a.b.j.i.i {
        val lineStyle = d.d.a.b.j.i.i()
        lineStyle.n = 8.0f
        lineStyle.r = true
        lineStyle.o = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mContext.getResources().getColor(R.color.pubel_color, mContext.getTheme())
        } else {
            mContext.getResources().getColor(R.color.pubel_color)
        }
        return lineStyle
    }



    companion object {

        /**
         * JvmField exposes isActive as a plain static field to Java callers. It is one
         * process-wide value shared by every presenter instance, and this class only ever sets it
         * to true.
         */
        @JvmField
        var isActive = false

    }




}
