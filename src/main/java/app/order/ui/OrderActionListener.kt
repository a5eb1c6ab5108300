/*
 * Handles taps on an order's next-step button by reading the label of the presenter's nextStepBtn
 * and comparing it with the state strings for assign, confirm, pick and deliver. Each branch
 * either calls a presenter or view-model method at once, or opens a confirmation dialog whose OK
 * button runs an action object built around the presenter. Every decision reads the shared
 * currentOrder imported from ViewOrderDetailsFragment, so that order must be set before a tap
 * arrives. Before any branch runs, the tapped button is disabled and a delayed EnableButtonTask
 * turns it back on.
 */
package app.order.ui

import android.app.Dialog
import android.content.Context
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
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment.currentOrder

internal class OrderActionListener(val fragment: OrderDetailsPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        v as Button
        // Disabling the button and re-enabling it 100 ms later via EnableButtonTask drops rapid
        // repeat taps, so one tap cannot open two dialogs or send the same request twice.
        v.isEnabled = false
        Handler().postDelayed(EnableButtonTask(v), 100)
        // The branch is chosen from nextStepBtn's label, not from the tapped view, and each case
        // is an equality test against the activity's string resource text.
        val btnText = fragment.nextStepBtn.text
        when (btnText) {
            fragment.activity.getText(R.string.state_assign) -> {
                val message = fragment.context!!.getString(R.string.add_to_my_pool)
                val btOk = fragment.context!!.getString(R.string.yes)
                val btCancel = fragment.context!!.getString(R.string.no)
                val action = SendLocationAction(fragment)
                // OK runs SendLocationAction; cancel only closes the dialog.
                showActionDialog(fragment.context!!, message, btOk, btCancel, action, R.drawable.assign_order)
            }
            fragment.activity.getText(R.string.state_confirm) -> {
                // Confirm needs no dialog, and shipmentId!! throws if the order has no shipment
                // id.
                fragment.getMyPoolVM().confirmShipment(currentOrder.shipmentId!!, null, "")
                return
            }
            fragment.activity.getText(R.string.state_pick) -> {
                // Any nonzero isReturn sends return orders to handlePoolAction, skipping the OTP,
                // scan and checklist checks below.
                if (currentOrder.isReturn != 0) {
                    fragment.handlePoolAction(currentOrder)
                    return
                }
                val analyser = ScannedItemsAnalyser(currentOrder)
                // Only the first matching case runs, so a nonblank externalOtp shows the OTP
                // dialog even when scan or checklist rules would also apply; externalOtp!! throws
                // if it is null.
                when {
                    currentOrder.externalOtp!!.isNotBlank() -> {
                        val msg = "${fragment.context!!.getString(R.string.order_id_msg)} ${currentOrder.billReferenceNo}\n${fragment.context!!.getString(R.string.otp)} ${currentOrder.externalOtp}"
                        val btOk = fragment.context!!.getString(R.string.next)
                        val btCancel = fragment.context!!.getString(R.string.back)
                        val action = MarkDeliveredAction(analyser, fragment)
                        showActionDialog(fragment.context!!, msg, btOk, btCancel, action, R.drawable.otp_img)
                    }
                    // Example: requireScanBeforeDispatch = 1 with items still missing requests
                    // status "dispatched" with false, whereas the checklist case below passes
                    // true.
                    currentOrder.requireScanBeforeDispatch == 1 && !analyser.areAllItemsDelivered() -> {
                        val id = currentOrder.shipmentId.toString()
                        fragment.updateShipmentStatus(id, "dispatched", false)
                        return
                    }
                    currentOrder.requireChecklistBeforeDispatch == 1 && currentOrder.checklistIsSubmittedForDispatch == 0 -> {
                        val id = currentOrder.shipmentId.toString()
                        fragment.updateShipmentStatus(id, "dispatched", true)
                        return
                    }
                    else -> {
                        var msg = "${fragment.context!!.getString(R.string.order_id_msg)} ${currentOrder.billReferenceNo}\n${fragment.context!!.getString(R.string.otp)} ${currentOrder.externalOtp}"
                        if (currentOrder.externalOtp!!.isBlank()) msg = "${fragment.context!!.getString(R.string.i_confirm_that_i_have_pick_all_the_items)}\n${fragment.context!!.getString(R.string.order_id_msg)} ${currentOrder.billReferenceNo}"
                        val btOk = fragment.context!!.getString(R.string.next)
                        val btCancel = fragment.context!!.getString(R.string.back)
                        // OK runs DeliveryStatusAction after the pick confirmation is accepted.
                        val action = DeliveryStatusAction(fragment)
                        showActionDialog(fragment.context!!, msg, btOk, btCancel, action, R.drawable.otp_img)
                    }
                }
            }
            fragment.activity.getText(R.string.state_deliver) -> {
                // For return orders, delivery only asks for confirmation, and OK runs
                // ShowDetailsAction.
                if (currentOrder.isReturn != 0) {
                    val msg = "${fragment.context!!.getString(R.string.order_id_msg)} ${currentOrder.billReferenceNo}\n${fragment.context!!.getString(R.string.otp)} ${currentOrder.externalOtp}"
                    val btOk = fragment.context!!.getString(R.string.next)
                    val btCancel = fragment.context!!.getString(R.string.back)
                    val action = ShowDetailsAction(fragment)
                    showActionDialog(fragment.context!!, msg, btOk, btCancel, action, R.drawable.otp_img)
                    return
                }
                val analyser = ScannedItemsAnalyser(currentOrder)

                when {
                    // An OTP-only delivery (OTP required, deliveryOtpVerified is the string "0",
                    // no scan and no checklist) goes straight to pool actions.
                    currentOrder.requireOtpUponDelivery == 1 && currentOrder.deliveryOtpVerified == "0" && currentOrder.requireScanUponDelivery == 0 && currentOrder.requireChecklistUponDelivery == 0 -> {
                        fragment.showPoolActions(currentOrder)
                        return
                    }
                    currentOrder.status == "dispatched" -> {
                        // A dispatched order that needs scanning and has every item scanned also
                        // goes to pool actions; otherwise control falls through to the next when.
                        // requireScanUponDelivery!! throws if it is null.
                        if (currentOrder.requireScanUponDelivery!! == 1 && analyser.areAllItemsScanned()) {
                            fragment.showPoolActions(currentOrder)
                            return
                        }
                    }
                }
                when {
                    // Checked in order: missing scans, then an unsubmitted checklist, then an
                    // unverified OTP, then a collect amount paired with a payment mode.
                    currentOrder.requireScanUponDelivery == 1 && !analyser.areAllItemsScanned() -> {
                        val id = currentOrder.shipmentId.toString()
                        fragment.updateShipmentStatus(id, "delivered", false)
                    }
                    currentOrder.requireChecklistUponDelivery == 1 && currentOrder.checklistIsSubmittedForDelivery == 0 -> {
                        fragment.handlePoolStatus(currentOrder)
                    }
                    currentOrder.requireOtpUponDelivery == 1 && currentOrder.deliveryOtpVerified == "0" -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    // Example: collectAmount 25.0 with posPayment 0 and softposPayment 1 matches
                    // the next case; a collectAmount of 0 skips all three payment cases.
                    currentOrder.collectAmount!! > 0f && currentOrder.posPayment == 1 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    currentOrder.collectAmount!! > 0f && currentOrder.softposPayment == 1 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    currentOrder.collectAmount!! > 0f && currentOrder.podPayment == 1 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    else -> {
                        // With nothing left to verify or collect, delivery is sent directly with
                        // the agent's userId.
                        fragment.getScanItemsVM().deliverShipment(currentOrder.shipmentId.toString(), fragment.agentInfo.userId.toString(), "")
                    }
                }
            }
            else -> {
                // Any other label leaves the button alone beyond the delayed re-enable.
                return
            }
        }
    }

    /** Shows the action dialog; OK runs [action] and dismisses, cancel only dismisses. */
    private fun showActionDialog(
        context: Context,
        setMessage: String,
        okTEXT: String,
        cancelText: String,
        action: Function1<*, *>,
        icon: Int
    ) {
        val dialog = Dialog(context)
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must run before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_actions)
        val messageBody = dialog.findViewById<TextView>(R.id.message_body)
        val actionIcon = dialog.findViewById<ImageView>(R.id.actionIcon)
        val okButton = dialog.findViewById<Button>(R.id.ok_button)
        val cancelButton = dialog.findViewById<Button>(R.id.cancel_button)
        // These views are assumed present in dialog_actions; a missing id gives null here and a
        // crash on use.
        actionIcon.setImageResource(icon)
        messageBody.text = setMessage
        okButton.text = okTEXT
        cancelButton.text = cancelText
        okButton.setOnClickListener(DismissOkClickListener(dialog, action))
        cancelButton.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }
}
