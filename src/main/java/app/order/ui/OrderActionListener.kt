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
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment.Companion.currentOrder

internal class OrderActionListener(val fragment: OrderDetailsPresenter) : View.OnClickListener {
    override fun onClick(v: View) {
        v as Button
        // Disabled for 100 ms so a quick double tap cannot start the same step twice;
        // EnableButtonTask turns it back on.
        v.isEnabled = false
        Handler().postDelayed(EnableButtonTask(v), 100)
        val btnText = fragment.nextStepBtn.text
        // The branch depends on nextStepBtn's label, not the tapped view's. An unmatched label
        // does nothing.
        when (btnText) {
            fragment.activity.getText(R.string.state_assign) -> {
                val message = fragment.mContext!!.getString(R.string.add_to_my_pool)
                val btOk = fragment.mContext!!.getString(R.string.yes)
                val btCancel = fragment.mContext!!.getString(R.string.no)
                val w = SendLocationAction(fragment)
                showActionDialog(fragment.mContext!!, message, btOk, btCancel, w, R.drawable.assign_order)
            }
            fragment.activity.getText(R.string.state_confirm) -> {
                // Confirm runs at once with no dialog.
                fragment.orderStatusVM.confirmOrder(currentOrder.id!!, null, "")
                return
            }
            fragment.activity.getText(R.string.state_pick) -> {
                // A nonzero pickStatus goes to handlePoolStatus2 before any scan or payment check.
                if (currentOrder.pickStatus != 0) {
                    fragment.handlePoolStatus2(currentOrder)
                    return
                }
                val analyser = ScannedItemsAnalyser(currentOrder)
                when {
                    // Order matters: a non-blank otp wins over the dispatch and payment checks.
                    // otp must be non-null here or the assertion throws.
                    currentOrder.otp!!.isNotBlank() -> {
                        val msg = "${fragment.mContext!!.getString(R.string.order_id_msg)} ${currentOrder.orderId}\n${fragment.mContext!!.getString(R.string.otp)} ${currentOrder.otp}"
                        val btOk = fragment.mContext!!.getString(R.string.next)
                        val btCancel = fragment.mContext!!.getString(R.string.back)
                        val w = MarkDeliveredAction(analyser, fragment)
                        showActionDialog(fragment.mContext!!, msg, btOk, btCancel, w, R.drawable.otp_img)
                    }
                    // With items not all delivered, the status is updated without a dialog. The
                    // paid-without-cash case below passes true instead.
                    currentOrder.dispatchStatus == 1 && !analyser.areAllItemsDelivered() -> {
                        val id = currentOrder.id.toString()
                        fragment.updateShipmentStatus(id, "dispatched", false)
                        return
                    }
                    currentOrder.paidStatus == 1 && currentOrder.cashStatus == 0 -> {
                        val id = currentOrder.id.toString()
                        fragment.updateShipmentStatus(id, "dispatched", true)
                        return
                    }
                    else -> {
                        var msg = "${fragment.mContext!!.getString(R.string.order_id_msg)} ${currentOrder.orderId}\n${fragment.mContext!!.getString(R.string.otp)} ${currentOrder.otp}"
                        // A blank otp swaps the OTP line for the pick-confirmation text.
                        if (currentOrder.otp!!.isBlank()) msg = "${fragment.mContext!!.getString(R.string.i_confirm_that_i_have_pick_all_the_items)}\n${fragment.mContext!!.getString(R.string.order_id_msg)} ${currentOrder.orderId}"
                        val btOk = fragment.mContext!!.getString(R.string.next)
                        val btCancel = fragment.mContext!!.getString(R.string.back)
                        val w = DeliveryStatusAction(fragment)
                        showActionDialog(fragment.mContext!!, msg, btOk, btCancel, w, R.drawable.otp_img)
                    }
                }
            }
            fragment.activity.getText(R.string.state_deliver) -> {
                // A nonzero pickStatus shows the OTP dialog leading to details and skips every
                // delivery check below.
                if (currentOrder.pickStatus != 0) {
                    val msg = "${fragment.mContext!!.getString(R.string.order_id_msg)} ${currentOrder.orderId}\n${fragment.mContext!!.getString(R.string.otp)} ${currentOrder.otp}"
                    val btOk = fragment.mContext!!.getString(R.string.next)
                    val btCancel = fragment.mContext!!.getString(R.string.back)
                    val w = ShowDetailsAction(fragment)
                    showActionDialog(fragment.mContext!!, msg, btOk, btCancel, w, R.drawable.otp_img)
                    return
                }
                val analyser = ScannedItemsAnalyser(currentOrder)

                // This block only returns early. A dispatched order not fully scanned falls
                // through to the next when.
                when {
                    currentOrder.deliverStatus == 1 && currentOrder.itemsCheckedStatus == 0 && currentOrder.scannedStatus == 0 && currentOrder.signedStatus == 0 -> {
                        fragment.showPoolActions(currentOrder)
                        return
                    }
                    currentOrder.status == "dispatched" -> {
                        if (currentOrder.scannedStatus!! == 1 && analyser.areAllItemsScanned()) {
                            fragment.showPoolActions(currentOrder)
                            return
                        }
                    }
                }
                when {
                    currentOrder.scannedStatus == 1 && !analyser.areAllItemsScanned() -> {
                        val id = currentOrder.id.toString()
                        fragment.updateShipmentStatus(id, "delivered", false)
                    }
                    currentOrder.signedStatus == 1 && currentOrder.codStatus == 0 -> {
                        fragment.handlePoolStatus(currentOrder)
                    }
                    currentOrder.deliverStatus == 1 && currentOrder.itemsCheckedStatus == 0 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    // amountDue must be non-null once reached. A card, wifi or bank flag with an
                    // amount due opens the pool actions.
                    currentOrder.amountDue!! > 0f && currentOrder.cardPaidStatus == 1 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    currentOrder.amountDue!! > 0f && currentOrder.wifiStatus == 1 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    currentOrder.amountDue!! > 0f && currentOrder.bankStatus == 1 -> {
                        fragment.showPoolActions(currentOrder)
                    }
                    else -> {
                        // Reached only when no pending condition above holds; the order is then
                        // delivered directly.
                        fragment.scanItemsVM.deliverOrder(currentOrder.id.toString(), fragment.agentInfo.userId.toString(), "")
                    }
                }
            }
            else -> {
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
        action: () -> Unit,
        icon: Int
    ) {
        val dialog = Dialog(context)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // requestWindowFeature must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_actions)
        val messageBody = dialog.findViewById<TextView>(R.id.message_body)
        val actionIcon = dialog.findViewById<ImageView>(R.id.actionIcon)
        val okButton = dialog.findViewById<Button>(R.id.ok_button)
        val cancelButton = dialog.findViewById<Button>(R.id.cancel_button)
        actionIcon.setImageResource(icon)
        messageBody.text = setMessage
        okButton.text = okTEXT
        cancelButton.text = cancelText
        // OK runs the action and dismisses the dialog; cancel only dismisses it.
        okButton.setOnClickListener(DismissOkClickListener(dialog, action))
        cancelButton.setOnClickListener(DismissDialogClickListener(dialog))
        dialog.show()
    }
}
