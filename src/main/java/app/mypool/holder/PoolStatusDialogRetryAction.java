/*
 * Dialog callback that requests a cancel OTP for the shipment at the stored position and then
 * opens DialogFactory's OTP cancel dialog, choosing the follow-up handler by the shipment's
 * status. The handlers here are the CancelShipmentOtp action classes, each of which either submits
 * the six-field entry or resends the code. A null or unmatched status does nothing.
 */
package app.mypool.holder;

import android.app.Dialog;

import com.solsato.zalsavio.plus.R;

import app.otp.dialog.DialogFactory;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class PoolStatusDialogRetryAction extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;
    /**
     * Shared Ref holder for the dialog message; its element is read only at invoke time, so later
     * writes by the creator are seen.
     */
    public final Ref.ObjectRef<String> message;

    public PoolStatusDialogRetryAction(MyPoolAdapter myPoolAdapter, int i, Ref.ObjectRef<String> objectRef) {
        super(1);
        this.adapter = myPoolAdapter;
        this.position = i;
        this.message = objectRef;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Dialog dialog) {
        // A null status returns without calling the view model or opening any dialog.
        String statusCode = this.adapter.getList().get(this.position).getStatusCode();
        if (statusCode != null) {
            // Case labels are String hash codes; the equals check inside each case guards against
            // collisions and returns with no action on a mismatch.
            switch (statusCode.hashCode()) {
                case -1212540263:
                    if (statusCode.equals("dispatched")) {
                        this.adapter.getAddressViewModel().sendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
                        // "dispatched" maps to CancelShipmentOtpResendAction; the handler receives
                        // the same adapter and position, so it re-reads the same list entry when
                        // its own callback fires.
                        DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, this.message.element, AppUtils.getString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new CancelShipmentOtpResendAction(this.adapter, this.position));
                        return;
                    }
                    return;
                case -804109473:
                    if (statusCode.equals("confirmed")) {
                        // Only this branch catches a sendCancelShipmentOtp failure. It logs the error and
                        // still opens the OTP dialog, while in the other two branches a throw
                        // skips the dialog.
                        try {
                            this.adapter.getAddressViewModel().sendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
                        } catch (Exception e) {
                            AppUtils.logException(e, "Error: ", "test00");
                        }
                        // "confirmed" maps to CancelShipmentOtpRetryAction, opened with the same
                        // message, validate and back strings and true flag as the other branches.
                        DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, this.message.element, AppUtils.getString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new CancelShipmentOtpRetryAction(this.adapter, this.position));
                        return;
                    }
                    return;
                case -369881650:
                    if (statusCode.equals("assigned")) {
                        this.adapter.getAddressViewModel().sendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
                        // "assigned" maps to CancelShipmentOtpAction; the OTP request just above
                        // has no catch, so a throw there skips this dialog.
                        DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, this.message.element, AppUtils.getString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new CancelShipmentOtpAction(this.adapter, this.position));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
