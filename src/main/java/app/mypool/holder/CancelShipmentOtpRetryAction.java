/*
 * The shipment at the stored adapter position is looked up only when the dialog callback runs, and
 * its id reaches the view model as a String. The dialog is used only to read its resend flag view
 * and its six OTP inputs.
 */
package app.mypool.holder;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Same flow as CancelShipmentOtpAction. A "yes" in resend_otp_text sends the joined six-field OTP
 * to cancelShipmentByAgent, and anything else calls resendCancelShipmentOtp.
 */
public final class CancelShipmentOtpRetryAction extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    /**
     * Index into adapter.getList(); it must still point at the same shipment when the dialog
     * fires, since the list is read at invoke time, not here.
     */
    public final int position;

    public CancelShipmentOtpRetryAction(MyPoolAdapter myPoolAdapter, int i) {
        super(1);
        this.adapter = myPoolAdapter;
        this.position = i;
    }

    @Override
    public Object invoke(Object obj) {
        invoke((Dialog) obj);
        return Unit.INSTANCE;
    }

    public final void invoke(Dialog dialog) {
        if (Intrinsics.areEqual((Object) ((TextView) dialog.findViewById(R.id.resend_otp_text)).getText(), (Object) "yes")) {
            // The builder starts empty and is shared by all six nested helper calls, so the OTP
            // text is built in field order from otp1 to otp6.
            StringBuilder str = AppUtils.newStringBuilder("");
            // join the digits of the six OTP fields
            String otp = AppUtils.appendTextAndBuild((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) dialog.findViewById(R.id.otp1), str, dialog, R.id.otp2), str, dialog, R.id.otp3), str, dialog, R.id.otp4), str, dialog, R.id.otp5), str, dialog, R.id.otp6), str);
            this.adapter.getAddressViewModel().cancelShipmentByAgent(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()), otp);
            return;
        }
        this.adapter.getAddressViewModel().resendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
    }
}
