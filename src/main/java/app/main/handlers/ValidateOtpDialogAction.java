/*
 * Confirmation action for cancelling the current order's shipment. When the user confirms, it
 * requests a cancel OTP for the order's shipment and opens the OTP entry dialog. That dialog gets
 * the stored message, the Validate and Back labels, and an action chosen by the order's status:
 * CancelShipmentOtpAction for "dispatched", OtpCancelDialogAlt for "confirmed" and OtpCancelDialog
 * for "assigned".
 */
package app.main.handlers;

import android.app.Dialog;

import app.otp.dialog.DialogFactory;
import app.util.AppUtils;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ValidateOtpDialogAction extends Lambda implements Function1 {

    public final MainActivity activity;
    /**
     * Shared holder for the OTP dialog's message. Its element is read when invoke runs, so a value
     * set after construction is the one shown.
     */
    public final Ref.ObjectRef<String> messageRef;

    public ValidateOtpDialogAction(MainActivity activity, Ref.ObjectRef<String> messageRef) {
        super(1);
        this.activity = activity;
        this.messageRef = messageRef;
    }

    @Override
    public Object invoke(Object p1) {
        Dialog dialog = (Dialog) p1;
        // The cast requires a Dialog, and checkNotNullParameter then throws on null before the
        // status is read.
        Intrinsics.checkNotNullParameter(dialog, "$this$showNormalMessageWithTwoActions");

        // All three statuses call sendCancelShipmentOtp before showing the OTP dialog. They differ only in
        // the action that dialog runs. Other or null statuses do nothing.
        String status = ViewOrderDetailsFragment.currentOrder.getStatusCode();
        if (status != null) {
            switch (status) {
                case "dispatched":
                    activity.getMyPoolViewModel().sendCancelShipmentOtp(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
                    // CancelShipmentOtpAction later either cancels with the typed code or resends
                    // the OTP, depending on the text of the dialog's resend_otp_text.
                    DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, messageRef.element, AppUtils.getDialogString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getDialogString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new CancelShipmentOtpAction(activity));
                    break;
                case "confirmed":
                    activity.getMyPoolViewModel().sendCancelShipmentOtp(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
                    DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, messageRef.element, AppUtils.getDialogString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getDialogString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new OtpCancelDialogAlt(activity));
                    break;
                case "assigned":
                    activity.getMyPoolViewModel().sendCancelShipmentOtp(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()));
                    DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, messageRef.element, AppUtils.getDialogString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getDialogString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new OtpCancelDialog(activity));
                    break;
            }
        }

        return Unit.INSTANCE;
    }
}
