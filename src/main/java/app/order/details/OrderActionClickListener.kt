/*
 * Handles taps on the order-details action button. It reads the label of the fragment's
 * nextStepBtn and matches it against the assign, confirm, pick and deliver state strings, then
 * acts on ViewOrderDetailsFragment.currentOrder, which is read through the fragment class rather
 * than the instance. Each branch either calls a fragment or view-model method at once, or builds a
 * dialog_actions Dialog. In that dialog, OK gets a DismissOkClickListener holding the dialog and
 * an action object made from the fragment, and Cancel gets a DismissDialogClickListener. Every tap
 * first disables the button and posts a ReEnableButtonTask 100 ms later.
 */
package app.order.details

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import app.otp.dialog.DismissDialogClickListener
import app.otp.dialog.DismissOkClickListener
import app.shipment.scan.ScannedItemsAnalyser
import com.solsato.zalsavio.plus.R
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment

/**
 * outerClass supplies the context, nextStepBtn, view models and status calls. view is used only
 * for the context that resolves the state strings.
 */
internal class OrderActionClickListener(
    private val outerClass: ViewOrderDetailsFragment,
    private val view: View
) : View.OnClickListener {
    @SuppressLint("SetTextI18n")
    override fun onClick(v: View) {
        (v as Button).apply {
            // The clicked view must be a Button or the cast throws. The button is disabled, then
            // re-enabled 100 ms later on the current thread's looper, so a quick double tap cannot
            // open two dialogs or send a request twice.
            isEnabled = false
            Handler().postDelayed(ReEnableButtonTask(v), 100)
        }

        // The state is the button's visible text. If it matches none of the four state strings,
        // the tap does nothing beyond the brief disable.
        val currentState = outerClass.nextStepBtn.text
        if (currentState == view.context.getText(R.string.state_assign)) {
            // get dialog for adding order to my pool
            val context = outerClass.context!!
            val message = outerClass.context?.getString(R.string.add_to_my_pool)!!
            val okText = outerClass.context!!.getString(R.string.yes)
            val cancelText = outerClass.context!!.getString(R.string.no)
            // The action is only built here and passed to the OK listener. It does not run until
            // that listener uses it.
            val createTransactionAction = UpdateAgentStatusAction(outerClass)
            val addToPoolDialog = Dialog(context)
            // The transparent background and missing title leave the look to the dialog_actions
            // layout. requestWindowFeature must come before setContentView, or Android throws.
            addToPoolDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            addToPoolDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            addToPoolDialog.setContentView(R.layout.dialog_actions)
            val messageBody = addToPoolDialog.findViewById<TextView>(R.id.message_body)
            val actionIcon = addToPoolDialog.findViewById<ImageView>(R.id.actionIcon)
            val okButton = addToPoolDialog.findViewById<Button>(R.id.ok_button)
            val cancelButton = addToPoolDialog.findViewById<Button>(R.id.cancel_button)
            actionIcon.setImageResource(R.drawable.assign_order)
            messageBody.text = message
            okButton.text = okText
            cancelButton.text = cancelText
            okButton.setOnClickListener(
                DismissOkClickListener(
                    addToPoolDialog,
                    createTransactionAction
                )
            )
            cancelButton.setOnClickListener(DismissDialogClickListener(addToPoolDialog))
            addToPoolDialog.show()
        } else if (currentState == view.context.getText(R.string.state_confirm)) {
            // This step shows no dialog. shipmentId must be non-null here or the !! throws.
            outerClass.getOrderViewModel().confirmShipment(
                ViewOrderDetailsFragment.currentOrder.shipmentId!!,
                null,
                ""
            )
        } else if (currentState == view.context.getText(R.string.state_pick)) {

            // isReturn 0 runs the dispatch checks below. Any other value goes straight to
            // handleHandover.
            if (ViewOrderDetailsFragment.currentOrder.isReturn == 0) {
                // analyser for the order's scanned items
                val isPickedConsistent = ScannedItemsAnalyser(ViewOrderDetailsFragment.currentOrder)

                // The checks run in order and the first that holds wins. externalOtp must be
                // non-null here or the !! throws. A non-blank OTP always gets the OTP dialog, even
                // with requireScanBeforeDispatch 1 and items missing.
                if (ViewOrderDetailsFragment.currentOrder.externalOtp!!.isNotBlank()) {
                    // get dialog for verifying OTP Pickup
                    val message = "${outerClass.context!!.getString(R.string.order_id_msg)} " +
                            "${ViewOrderDetailsFragment.currentOrder.billReferenceNo}" + "\n" +
                            outerClass.context!!.getString(R.string.otp) + " " + ViewOrderDetailsFragment.currentOrder.externalOtp
                    val context = outerClass.context!!
                    val okText = outerClass.context!!.getString(R.string.next)
                    val cancelText = outerClass.context!!.getString(R.string.back)
                    // OK on this dialog leads to ConfirmStatusAction with the analyser and the
                    // fragment. The message shows the order id label with the bill reference, then
                    // the OTP label with the OTP on a second line.
                    val confirmStatusAction = ConfirmStatusAction(isPickedConsistent, outerClass)
                    val verifyOtpPickupDialog = Dialog(context)
                    verifyOtpPickupDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    verifyOtpPickupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    verifyOtpPickupDialog.setContentView(R.layout.dialog_actions)
                    val messageBody = verifyOtpPickupDialog.findViewById<TextView>(R.id.message_body)
                    val actionIcon = verifyOtpPickupDialog.findViewById<ImageView>(R.id.actionIcon)
                    val okButton = verifyOtpPickupDialog.findViewById<Button>(R.id.ok_button)
                    val cancelButton = verifyOtpPickupDialog.findViewById<Button>(R.id.cancel_button)
                    actionIcon.setImageResource(R.drawable.otp_img)
                    messageBody.text = message
                    okButton.text = okText
                    cancelButton.text = cancelText
                    okButton.setOnClickListener(
                        DismissOkClickListener(
                            verifyOtpPickupDialog,
                            confirmStatusAction
                        )
                    )
                    cancelButton.setOnClickListener(
                        DismissDialogClickListener(
                            verifyOtpPickupDialog
                        )
                    )
                    verifyOtpPickupDialog.show()
                }
                else if(ViewOrderDetailsFragment.currentOrder.requireScanBeforeDispatch==1 && !isPickedConsistent.areAllItemsDelivered()){
                    // Reached when scan is required and the analyser reports items not delivered.
                    // The request goes out with false as its third argument, while the checklist
                    // case below sends true.
                    outerClass.updateShipmentStatus(
                        ViewOrderDetailsFragment.currentOrder.shipmentId.toString(),
                        "dispatched",
                        false
                    )
                }
                else if(ViewOrderDetailsFragment.currentOrder.requireChecklistBeforeDispatch==1 && ViewOrderDetailsFragment.currentOrder.checklistIsSubmittedForDispatch==0 ){
                    // Reached only when scan is not required or every item is delivered, and the
                    // dispatch checklist is required but unsubmitted.
                    outerClass.updateShipmentStatus(
                        ViewOrderDetailsFragment.currentOrder.shipmentId.toString(),
                        "dispatched",
                        true)
                }
                else{
                    // get dialog for verifying OTP Pickup
                    var confirmSimpleMsg = "${outerClass.context!!.getString(R.string.order_id_msg)} " +
                            "${ViewOrderDetailsFragment.currentOrder.billReferenceNo}" + "\n" +
                            outerClass.context!!.getString(R.string.otp) + " " + ViewOrderDetailsFragment.currentOrder.externalOtp
                    // With a blank OTP, the message asks the user to confirm that every item was
                    // picked, and shows the bill reference in place of an OTP line.
                    if (ViewOrderDetailsFragment.currentOrder.externalOtp!!.isBlank())
                        confirmSimpleMsg =
                            outerClass.context!!.getString(R.string.i_confirm_that_i_have_pick_all_the_items) + "\n" +
                                    outerClass.context!!.getString(R.string.order_id_msg) + " " +
                                    ViewOrderDetailsFragment.currentOrder.billReferenceNo
                    val context = outerClass.context!!
                    val okText = outerClass.context!!.getString(R.string.next)
                    val cancelText = outerClass.context!!.getString(R.string.back)
                    // ConfirmStatusFallbackAction gets the same analyser and fragment as
                    // ConfirmStatusAction. Only the action class and the message differ from the
                    // OTP dialog above.
                    val confirmStatusFallbackAction = ConfirmStatusFallbackAction(isPickedConsistent, outerClass)
                    val verifyOtpPickupDialog = Dialog(context)
                    verifyOtpPickupDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                    verifyOtpPickupDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    verifyOtpPickupDialog.setContentView(R.layout.dialog_actions)
                    val messageBody = verifyOtpPickupDialog.findViewById<TextView>(R.id.message_body)
                    val actionIcon = verifyOtpPickupDialog.findViewById<ImageView>(R.id.actionIcon)
                    val okButton = verifyOtpPickupDialog.findViewById<Button>(R.id.ok_button)
                    val cancelButton = verifyOtpPickupDialog.findViewById<Button>(R.id.cancel_button)
                    actionIcon.setImageResource(R.drawable.otp_img)
                    messageBody.text = confirmSimpleMsg
                    okButton.text = okText
                    cancelButton.text = cancelText
                    okButton.setOnClickListener(
                        DismissOkClickListener(
                            verifyOtpPickupDialog,
                            confirmStatusFallbackAction
                        )
                    )
                    cancelButton.setOnClickListener(
                        DismissDialogClickListener(
                            verifyOtpPickupDialog
                        )
                    )
                    verifyOtpPickupDialog.show()
                }

            } else {
                outerClass.handleHandover(ViewOrderDetailsFragment.currentOrder)
            }

        } else if (currentState == view.context.getText(R.string.state_deliver)) {

            // A nonzero isReturn shows the shipment id rather than the bill reference, and OK
            // leads to ReloadOrderAction. The return keeps the delivery checks below from running.
            if (ViewOrderDetailsFragment.currentOrder.isReturn != 0) {
                // get dialog for get updated order details
                val message =
                    "${outerClass.context!!.getString(R.string.order_id_msg)} " + "${ViewOrderDetailsFragment.currentOrder.shipmentId}" + "\n" + outerClass.context!!.getString(
                        R.string.otp
                    ) + " " + ViewOrderDetailsFragment.currentOrder.externalOtp
                val context = outerClass.context!!
                val okText = outerClass.context!!.getString(R.string.next)
                val cancelText = outerClass.context!!.getString(R.string.back)
                val reloadOrderAction =
                    ReloadOrderAction(
                        outerClass
                    )
                val getOrderOtpDialog = Dialog(context)
                getOrderOtpDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                getOrderOtpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                getOrderOtpDialog.setContentView(R.layout.dialog_actions)
                val messageBody = getOrderOtpDialog.findViewById<TextView>(R.id.message_body)
                val actionIcon = getOrderOtpDialog.findViewById<ImageView>(R.id.actionIcon)
                val okButton = getOrderOtpDialog.findViewById<Button>(R.id.ok_button)
                val cancelButton = getOrderOtpDialog.findViewById<Button>(R.id.cancel_button)
                actionIcon.setImageResource(R.drawable.otp_img)
                messageBody.text = message
                okButton.text = okText
                cancelButton.text = cancelText
                okButton.setOnClickListener(
                    DismissOkClickListener(
                        getOrderOtpDialog,
                        reloadOrderAction
                    )
                )
                cancelButton.setOnClickListener(DismissDialogClickListener(getOrderOtpDialog))
                getOrderOtpDialog.show()
                return
            }

            // analyser for the order's scanned items
            val isDeliveredConsistent = ScannedItemsAnalyser(ViewOrderDetailsFragment.currentOrder)


            // The order skips to showOrderActionDialog only when OTP is required (1), not verified
            // (the string "0") and neither scan nor checklist is required. A null
            // requireOtpUponDelivery always enters the checks. For example, OTP 1, verified "0"
            // and scan 1 enters the checks, so the scan step is tried first.
            if (ViewOrderDetailsFragment.currentOrder.requireOtpUponDelivery == null ||
                (
                        (!(ViewOrderDetailsFragment.currentOrder.requireOtpUponDelivery == 1 &&
                                ViewOrderDetailsFragment.currentOrder.deliveryOtpVerified == "0" &&
                                ViewOrderDetailsFragment.currentOrder.requireScanUponDelivery == 0 &&
                                ViewOrderDetailsFragment.currentOrder.requireChecklistUponDelivery==0 )))
            ) {

                // The first matching condition decides, so the scan and checklist steps come
                // before OTP and payment. For example, scan 0, checklist 1 and
                // checklistIsSubmittedForDelivery 0 calls updateOrderStatus even while the OTP is
                // unverified.
                if (ViewOrderDetailsFragment.currentOrder.requireScanUponDelivery == 1 &&
                    !isDeliveredConsistent.areAllItemsScanned()
                ) {
                    // On a nullable id, toString() gives "null" instead of throwing, unlike the !!
                    // in the confirm branch.
                    outerClass.updateShipmentStatus(
                        ViewOrderDetailsFragment.currentOrder.shipmentId.toString(),
                        "delivered",
                        false
                    )
                }
                else if(ViewOrderDetailsFragment.currentOrder.requireChecklistUponDelivery==1 && ViewOrderDetailsFragment.currentOrder.checklistIsSubmittedForDelivery==0 ){
                    outerClass.updateOrderStatus(ViewOrderDetailsFragment.currentOrder)
                }
                else if(ViewOrderDetailsFragment.currentOrder.requireOtpUponDelivery==1 && ViewOrderDetailsFragment.currentOrder.deliveryOtpVerified=="0") {
                        // Reached when scan and checklist are satisfied but the delivery OTP is
                        // still "0".
                        outerClass.showOrderActionDialog(ViewOrderDetailsFragment.currentOrder)
                }
                else if(!(ViewOrderDetailsFragment.currentOrder.collectAmount!! > 0f)) {
                    // collectAmount must be non-null here or the !! throws. Zero, negative and NaN
                    // amounts all fail the > 0f test and deliver at once, with the user id and an
                    // empty third argument.
                    outerClass.getScanItemsViewModel().deliverShipment(
                        ViewOrderDetailsFragment.currentOrder.shipmentId.toString()
                        ,outerClass.instance.userId.toString(),
                        ""
                    )
                }
                else if(ViewOrderDetailsFragment.currentOrder.posPayment==1||
                    ViewOrderDetailsFragment.currentOrder.softposPayment==1||
                    ViewOrderDetailsFragment.currentOrder.podPayment==1) {
                        // A positive amount with any one of the three payment flags set to 1 goes
                        // through the action dialog. With none set, the else below delivers
                        // directly, as for a zero amount.
                        outerClass.showOrderActionDialog(ViewOrderDetailsFragment.currentOrder)
                }
                else{
                    outerClass.getScanItemsViewModel().deliverShipment(
                        ViewOrderDetailsFragment.currentOrder.shipmentId.toString()
                        ,outerClass.instance.userId.toString(),
                        ""
                    )
                }

            } else {
                outerClass.showOrderActionDialog(ViewOrderDetailsFragment.currentOrder)

            }

        }
    }
}
