/*
 * Dialog callback for the OTP step of cancelling the shipment at a stored adapter position. The
 * dialog's resend_otp_text picks the branch: on a match it reads the six OTP fields into one
 * string and calls cancelShipmentByAgent with the shipment id, and otherwise it asks for the
 * cancel OTP to be resent. Both branches look up the shipment in the adapter's list only when
 * invoked.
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

public final class CancelShipmentOtpAction extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;

    public CancelShipmentOtpAction(MyPoolAdapter myPoolAdapter, int i) {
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
        // Compared with equals against the literal "yes". Empty text, other casing or extra spaces
        // all take the resendCancelShipmentOtp path below.
        if (Intrinsics.areEqual((Object) ((TextView) dialog.findViewById(R.id.resend_otp_text)).getText(), (Object) "yes")) {
            // One StringBuilder is created here and passed to every nested helper call, so fields
            // otp1 through otp6 feed it in that order.
            StringBuilder str = AppUtils.newStringBuilder(
                    "");
            // join the digits of the six OTP fields
            String otp = AppUtils.appendTextAndBuild((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) dialog.findViewById(R.id.otp1), str, dialog, R.id.otp2), str, dialog, R.id.otp3), str, dialog, R.id.otp4), str, dialog, R.id.otp5), str, dialog, R.id.otp6), str);
            // The early return keeps the resend call below from also running after a cancel
            // attempt.
            this.adapter.getAddressViewModel().cancelShipmentByAgent(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()), otp);
            return;
        }
        this.adapter.getAddressViewModel().resendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
    }
}
