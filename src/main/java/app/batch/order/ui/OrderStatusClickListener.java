/*
 * Handles a click on the order status control by reading the status code of the static
 * BatchViewOrderFragment.cachedBatchOrder and showing a two-button dialog that fits it. A "new"
 * order gets a yes/no prompt whose OK button runs ShowActionsDialogAction. An "assigned" order
 * gets a next/back dialog listing the batch ref number and external OTP, whose OK button runs
 * ShowMessageDialogAction. Any other status, or no cached order, shows nothing. The cache is
 * filled by OrderActionObserver when batch details load, so a click before that does nothing.
 */
package app.batch.order.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;
import app.util.AppUtils;

/**
 * Shows a confirmation or OTP dialog depending on the status of the cached order.
 */
public final class OrderStatusClickListener implements View.OnClickListener {

    /**
     * Source of the context, the strings and the actions that the OK buttons run.
     */
    public final BatchViewOrderFragment fragment;

    public OrderStatusClickListener(BatchViewOrderFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Displays order status as actions & messages.
     */
    @Override
    public final void onClick(View view) {
        ShipmentOverview cachedOrder = BatchViewOrderFragment.cachedBatchOrder;
        ShipmentInfo info;
        String status;
        // The status stays null when no order is cached yet or its info is missing. The assignment
        // inside the condition keeps info for the read that follows.
        if (cachedOrder != null && (info = cachedOrder.getInfo()) != null) {
            status = info.getStatusCode();
        } else {
            status = null;
        }

        // Switching on a null String throws NullPointerException, so the null case is kept out of
        // the switch.
        if (status != null) {
            switch (status) {
                case "new": {
                    Context context = fragment.getContext();
                    Context messageContext = fragment.getContext();
                    String message;
                    // Only the message is guarded against a null context. A null message then
                    // shows as empty text, since setText accepts null.
                    if (messageContext == null) {
                        message = null;
                    } else {
                        message = messageContext.getString(R.string.add_to_my_pool);
                    }

                    String next = fragment.getContext().getString(R.string.yes);
                    String back = fragment.getContext().getString(R.string.no);
                    // The action is built before the dialog but runs only when OK is pressed,
                    // through DismissOkClickListener together with the dialog.
                    ShowActionsDialogAction action = new ShowActionsDialogAction(fragment);
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_actions, R.id.message_body);
                    ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                    actionIcon.setImageResource(R.drawable.assign_order);
                    messageView.setText(message);
                    okButton.setText(next);
                    cancelButton.setText(back);
                    okButton.setOnClickListener(new DismissOkClickListener(dialog, action));
                    // Cancel gets a listener that holds only the dialog, with no follow-up action.
                    cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                    dialog.show();
                    break;
                }

                case "assigned": {
                    // Builds two lines: the order-id label, a space and the batch ref number, then
                    // the OTP label, a space and the external OTP. With ref number 42 and OTP 9876
                    // the text is "<order id label> 42\n<otp label> 9876". A null info appends
                    // "null" in place of the value.
                    StringBuilder builder = AppUtils.newStringBuilder("");
                    builder.append(fragment.getContext().getString(R.string.order_id_msg)).append(' ');
                    ShipmentInfo orderInfo = BatchViewOrderFragment.cachedBatchOrder.getInfo();
                    builder.append(orderInfo == null ? null : orderInfo.getBatchRefNumber()).append('\n');
                    builder.append(fragment.getContext().getString(R.string.otp)).append(' ');
                    ShipmentInfo otpInfo = BatchViewOrderFragment.cachedBatchOrder.getInfo();
                    String message = builder.append(otpInfo == null ? null : otpInfo.getExternalOtp()).toString();
                    Context context = fragment.getContext();
                    String next = fragment.getContext().getString(R.string.next);
                    String back = fragment.getContext().getString(R.string.back);
                    ShowMessageDialogAction action = new ShowMessageDialogAction(fragment);
                    Dialog dialog = new Dialog(context);
                    TextView messageView = (TextView) AppUtils.setupMessageView(dialog.getWindow(),
                            0, dialog, 1, R.layout.dialog_actions, R.id.message_body);
                    ImageView actionIcon = (ImageView) dialog.findViewById(R.id.actionIcon);
                    Button okButton = (Button) dialog.findViewById(R.id.ok_button);
                    Button cancelButton = (Button) dialog.findViewById(R.id.cancel_button);
                    actionIcon.setImageResource(R.drawable.otp_img);
                    messageView.setText(message);
                    okButton.setText(next);
                    cancelButton.setText(back);
                    okButton.setOnClickListener(new DismissOkClickListener(dialog, action));
                    cancelButton.setOnClickListener(new DismissDialogClickListener(dialog));
                    dialog.show();
                    break;
                }

                case "dispatched":
                    // Dispatched orders show no dialog
                    break;

                // Unknown status codes are ignored as well.
                default:
                    break;
            }
        }
    }
}
