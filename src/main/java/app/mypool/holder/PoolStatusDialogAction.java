/*
 * Dialog callback that starts the OTP-checked cancel flow for one shipment in the adapter's list.
 * When invoked, it reads the shipment's status code, requests a cancel OTP for the shipment id,
 * and opens the OTP cancel dialog through DialogFactory with a status-specific handler for the
 * next step. The message text comes from a shared Ref holder and is read only at invoke time.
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

/**
 * Actions based on the shipment status
 */
public final class PoolStatusDialogAction extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;
    /**
     * Kotlin Ref holder shared with the creator; element is read when the dialog is shown, so a
     * message written into it after construction is still used.
     */
    public final Ref.ObjectRef<String> message;

    public PoolStatusDialogAction(MyPoolAdapter myPoolAdapter, int i, Ref.ObjectRef<String> objectRef) {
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

    /**
     * Each handled status calls sendCancelShipmentOtp first and then opens the OTP dialog with its own
     * handler. "dispatched" gets CancelOtpDialogHandler, "confirmed" ResendOtpDialogHandler, and
     * "assigned" ConfirmOtpDialogHandler. A null or any other status does nothing.
     */
    public final void invoke(Dialog dialog) {
        // The status is read fresh from the list entry at position each time; a null status skips
        // the switch entirely.
        String statusCode = this.adapter.getList().get(this.position).getStatusCode();
        if (statusCode != null) {
            // The switch picks a case by String.hashCode and then confirms with equals, so another
            // string that shares a case's hash still does nothing and returns.
            switch (statusCode.hashCode()) {
                case -1212540263:
                    if (statusCode.equals("dispatched")) {
                        // sendCancelShipmentOtp runs before the dialog is built. If it throws, no dialog
                        // appears.
                        this.adapter.getAddressViewModel().sendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
                        // The context is taken from the Dialog through requireContext. The dialog
                        // gets the otp_img drawable, the shared message, the validate and back
                        // strings and a true flag, and the handler gets the same adapter and
                        // position, so it looks up the same shipment.
                        DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, this.message.element, AppUtils.getString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new CancelOtpDialogHandler(this.adapter, this.position));
                        return;
                    }
                    return;
                case -804109473:
                    if (statusCode.equals("confirmed")) {
                        this.adapter.getAddressViewModel().sendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
                        // The confirmed branch makes the same calls as the dispatched one and
                        // differs only in the handler it passes.
                        DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, this.message.element, AppUtils.getString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new ResendOtpDialogHandler(this.adapter, this.position));
                        return;
                    }
                    return;
                case -369881650:
                    if (statusCode.equals("assigned")) {
                        this.adapter.getAddressViewModel().sendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
                        // The assigned branch also requests the OTP before opening the dialog, so
                        // a throw there leaves no dialog open.
                        DialogFactory.instance.showOtpCancelShipmentDialog(AppUtils.requireContext(dialog, "context!!"), R.drawable.otp_img, this.message.element, AppUtils.getString(dialog, R.string.validate, "context!!.getString(R.string.validate)"), AppUtils.getString(dialog, R.string.back, "context!!.getString(R.string.back)"), true, new ConfirmOtpDialogHandler(this.adapter, this.position));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
