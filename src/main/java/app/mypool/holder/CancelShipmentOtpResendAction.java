/*
 * Dialog callback with two outcomes. When resend_otp_text reads exactly "yes", it joins the six
 * OTP field values and submits them through cancelShipmentByAgent; otherwise it calls
 * resendCancelShipmentOtp. In both cases the shipment id is the adapter list entry at the stored
 * position, converted with String.valueOf.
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

public final class CancelShipmentOtpResendAction extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;

    public CancelShipmentOtpResendAction(MyPoolAdapter myPoolAdapter, int i) {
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
        // Intrinsics.areEqual compares the field's text with the literal, so empty text, different
        // case or padding all fall through to the resend call.
        if (Intrinsics.areEqual((Object) ((TextView) dialog.findViewById(R.id.resend_otp_text)).getText(), (Object) "yes")) {
            StringBuilder str = AppUtils.newStringBuilder("");
            // join the digits of the six OTP fields
            String otp = AppUtils.appendTextAndBuild((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) AppUtils.appendTextAndFind((EditText) dialog.findViewById(R.id.otp1), str, dialog, R.id.otp2), str, dialog, R.id.otp3), str, dialog, R.id.otp4), str, dialog, R.id.otp5), str, dialog, R.id.otp6), str);
            this.adapter.getAddressViewModel().cancelShipmentByAgent(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()), otp);
            return;
        }
        this.adapter.getAddressViewModel().resendCancelShipmentOtp(String.valueOf(this.adapter.getList().get(this.position).getShipmentId()));
    }
}
