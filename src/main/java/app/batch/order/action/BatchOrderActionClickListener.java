/*
 * Responds to a click on the batch order's action control by choosing a confirmation dialog from
 * the status code of the statically cached batch order. A status of new offers adding the batch to
 * the user's pool through AddToPoolAction. A status of assigned shows the batch reference and
 * external OTP and offers OtpNextAction. Any other status, or a missing order, info or status,
 * opens nothing. Both dialogs use the same actions layout: the confirm button gets a
 * DismissOkClickListener wrapping the action, and the cancel button gets a
 * DismissDialogClickListener.
 */
package app.batch.order.action;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import app.util.AppUtils;
import app.otp.dialog.DismissDialogClickListener;
import app.otp.dialog.DismissOkClickListener;
import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class BatchOrderActionClickListener implements View.OnClickListener {
    /**
     * Host view that supplies the context for strings and dialogs and is passed to whichever
     * action the dialog carries.
     */
    public final BatchShipmentView orderHost;

    public BatchOrderActionClickListener(BatchShipmentView batchShipmentView) {
        this.orderHost = batchShipmentView;
    }

    @Override
    public final void onClick(View view) {
        Button button;
        Dialog dialog;
        DismissDialogClickListener dismissDialogClickListener;
        ShipmentInfo info;
        BatchOrderActionClickListener batchOrderActionClickListener = this;
        BatchShipmentView batchShipmentView = this.orderHost;
        String str = null;
        Intrinsics.checkNotNullParameter(batchShipmentView, "this$0");
        BatchViewOrderFragment.Companion.getClass();
        ShipmentOverview cachedOrder = BatchViewOrderFragment.cachedBatchOrder;
        // Null-safe read: a missing cached order or missing info leaves str null, and the click
        // then returns without building a dialog.
        if (!(cachedOrder == null || (info = cachedOrder.getInfo()) == null)) {
            str = info.getStatusCode();
        }
        if (str != null) {
            // The hash comparisons only narrow the candidates. Each branch still confirms with
            // equals, so a status whose hash matches but whose text differs returns without a
            // dialog.
            int hashCode = str.hashCode();
            if (hashCode != -1212540263) {
                if (hashCode != -369881650) {
                    if (hashCode == 108960 && str.equals("new")) {
                        String string = batchShipmentView.mContext.getString(R.string.add_to_my_pool);
                        Intrinsics.checkNotNull(string);
                        Intrinsics.checkNotNullExpressionValue(string, "mContext.getString(R.string.add_to_my_pool)!!");
                        String string2 = batchShipmentView.mContext.getString(R.string.yes);
                        Intrinsics.checkNotNullExpressionValue(string2, "mContext.getString(R.string.yes)");
                        String string3 = batchShipmentView.mContext.getString(R.string.no);
                        Intrinsics.checkNotNullExpressionValue(string3, "mContext.getString(R.string.no)");
                        // The action is built from the same host and handed to the confirm
                        // button's listener rather than invoked here.
                        Function1 addToPoolAction = new AddToPoolAction(batchOrderActionClickListener.orderHost);
                        Intrinsics.checkNotNullParameter(addToPoolAction, "action");
                        Dialog dialog2 = new Dialog(batchShipmentView.mContext);
                        // Sets up the dialog with the actions layout and returns its message body
                        // view. The icon and both buttons are looked up afterwards, so they must
                        // exist in that layout or the calls on them below fail.
                        TextView textView = (TextView) AppUtils.inflateDialogLayout(dialog2.getWindow(), 0, dialog2, 1, R.layout.dialog_actions, R.id.message_body);
                        ImageView imageView = (ImageView) dialog2.findViewById(R.id.actionIcon);
                        Button button2 = (Button) dialog2.findViewById(R.id.ok_button);
                        Button button3 = (Button) dialog2.findViewById(R.id.cancel_button);
                        imageView.setImageResource(R.drawable.assign_order);
                        textView.setText(string);
                        button2.setText(string2);
                        button3.setText(string3);
                        button2.setOnClickListener(new DismissOkClickListener(dialog2, addToPoolAction));
                        dismissDialogClickListener = new DismissDialogClickListener(dialog2);
                        // Only the cancel button, its listener and the dialog leave the branch, so
                        // the shared tail can finish both the new and assigned cases the same way.
                        button = button3;
                        dialog = dialog2;
                    } else {
                        return;
                    }
                } else if (str.equals("assigned")) {
                    // Builds a two-line message. With reference 123 and OTP 4567, the text is the
                    // order-id label, a space, 123, a newline, the OTP label, a space, 4567. A
                    // null reference or OTP is appended as the text "null".
                    StringBuilder newStringBuilder = AppUtils.newStringBuilder("");
                    newStringBuilder.append(batchShipmentView.mContext.getString(R.string.order_id_msg));
                    newStringBuilder.append(' ');
                    // The cache is read again here rather than reusing the earlier value.
                    // checkNotNull throws if it has been cleared since the status check.
                    ShipmentOverview cachedOrder2 = BatchViewOrderFragment.cachedBatchOrder;
                    Intrinsics.checkNotNull(cachedOrder2);
                    info = cachedOrder2.getInfo();
                    newStringBuilder.append(info == null ? null : info.getBatchRefNumber());
                    newStringBuilder.append('\n');
                    newStringBuilder.append(batchShipmentView.mContext.getString(R.string.otp));
                    newStringBuilder.append(' ');
                    ShipmentOverview cachedOrder3 = BatchViewOrderFragment.cachedBatchOrder;
                    Intrinsics.checkNotNull(cachedOrder3);
                    ShipmentInfo info2 = cachedOrder3.getInfo();
                    newStringBuilder.append(info2 == null ? null : info2.getExternalOtp());
                    String sb = newStringBuilder.toString();
                    String string4 = batchShipmentView.mContext.getString(R.string.next);
                    Intrinsics.checkNotNullExpressionValue(string4, "mContext.getString(R.string.next)");
                    String string5 = batchShipmentView.mContext.getString(R.string.back);
                    Intrinsics.checkNotNullExpressionValue(string5, "mContext.getString(R.string.back)");
                    Function1 otpNextAction = new OtpNextAction(batchOrderActionClickListener.orderHost);
                    Intrinsics.checkNotNullParameter(otpNextAction, "action");
                    Dialog dialog3 = new Dialog(batchShipmentView.mContext);
                    TextView textView2 = (TextView) AppUtils.inflateDialogLayout(dialog3.getWindow(), 0, dialog3, 1, R.layout.dialog_actions, R.id.message_body);
                    ImageView imageView2 = (ImageView) dialog3.findViewById(R.id.actionIcon);
                    Button button4 = (Button) dialog3.findViewById(R.id.ok_button);
                    Button button5 = (Button) dialog3.findViewById(R.id.cancel_button);
                    imageView2.setImageResource(R.drawable.otp_img);
                    textView2.setText(sb);
                    button4.setText(string4);
                    button5.setText(string5);
                    button4.setOnClickListener(new DismissOkClickListener(dialog3, otpNextAction));
                    dismissDialogClickListener = new DismissDialogClickListener(dialog3);
                    button = button5;
                    dialog = dialog3;
                } else {
                    return;
                }
            } else {
                // Dispatched orders offer no action here.
                str.equals("dispatched");
                return;
            }
        } else {
            return;
        }
        // Tail shared only by the new and assigned branches, since every other path has already
        // returned.
        button.setOnClickListener(dismissDialogClickListener);
        dialog.show();
    }
}
