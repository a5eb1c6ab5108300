/*
 * Reacts to a submitted cancel-shipment OTP dialog for the row at a fixed position. Its Dialog
 * receiver is checked for non-null. The dialog's resend text then picks the path: "yes" gathers
 * the six OTP fields into one code and calls cancelShipmentByAgent, and anything else calls
 * resendCancelShipmentOtp. Both paths go through the adapter's view model and use the shipment id
 * at that position.
 */
package app.mypool.holder;


import android.app.Dialog;
import android.widget.EditText;
import android.widget.TextView;

import app.pool.view.MyPoolViewModel;
import app.util.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the adapter and row, not the shipment. If the list shifts between showing and submitting
 * the dialog, a different shipment is used.
 */
public final class ConfirmOtpDialogHandler extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;

    public ConfirmOtpDialogHandler(MyPoolAdapter adapter, int position) {
        // Passes arity 1 to Lambda so it matches the single Dialog argument of Function1.
        super(1);
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object invoke(Object receiver) {
        Dialog it = ((Dialog) receiver);
        Intrinsics.checkNotNullParameter
                (it, "$this$showCancelShipmentOtpActionDialog");
        StringBuilder builder;
        // A text other than exactly "yes", empty included, skips verification and goes straight to
        // resendCancelShipmentOtp.
        if (Intrinsics.areEqual(((TextView)
                it.findViewById(com.solsato.zalsavio.plus.R.id.resend_otp_text)).getText(), "yes")) {
            builder = AppUtils.newStringBuilder("");
            // The nesting reads otp1 first and otp6 last, all through one builder, before buildOtp
            // produces the code sent to cancelShipmentByAgent.
            String otp = AppUtils.buildOtp((EditText) AppUtils.appendOtpDigit
                            ((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit
                                            ((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit
                                                    ((EditText) it.
                                                            findViewById(com.solsato.zalsavio.plus.R.id.otp1),
                                        builder, it, com.solsato.zalsavio.plus.R.id.otp2),
                                        builder, it, com.solsato.zalsavio.plus.R.id.otp3), builder, it,
                                    com.solsato.zalsavio.plus.R.id.otp4), builder, it, com.solsato.zalsavio.plus.R.id.otp5),
                            builder, it, com.solsato.zalsavio.plus.R.id.otp6), builder);

            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            // A missing view model stops the handler with an exception before any request is made.
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // The id is stringified with String.valueOf, so a null id is sent as "null".
            myPoolViewModel.cancelShipmentByAgent(String.valueOf(
                    adapter.getList().get(position).getShipmentId()), otp);
        } else {
            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // The resend request carries only the shipment id. No digits are read on this path.
            myPoolViewModel.resendCancelShipmentOtp(String.valueOf
                    (adapter.getList().get(position).getShipmentId()));
        }

        // Unit is returned because the Function1 contract needs an Object.
        return Unit.INSTANCE;
    }
}
