/*
 * Function1 callback for the cancel-shipment OTP dialog, tied to one row of the pool adapter. When
 * invoked with the dialog, it checks the resend text. On "yes" it collects the six OTP digit
 * fields, in order, into one code and asks the view model to cancel the row's shipment with it.
 * Otherwise it asks the view model to resend the cancel OTP for that shipment.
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
 * The position is stored rather than the shipment, so the list is indexed again each time invoke
 * runs.
 */
public final class ResendOtpDialogHandler extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;

    public ResendOtpDialogHandler(MyPoolAdapter adapter, int position) {
        // Arity 1 tells Lambda that invoke takes exactly one argument, the dialog.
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
        // The comparison is exact and case-sensitive. Anything other than "yes", including an
        // empty text, takes the resendCancelShipmentOtp branch.
        if (Intrinsics.areEqual(((TextView) it.
                findViewById(com.solsato.zalsavio.plus.R.id.resend_otp_text)).getText(), "yes")) {
            builder = AppUtils.newStringBuilder("");
            // The deepest call handles otp1 and otp2 first. Each outer call adds the next field
            // through the same builder, and buildOtp turns the result into the code string.
            String otp = AppUtils.buildOtp
                    ((EditText) AppUtils.appendOtpDigit
                            ((EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit
                                    ((EditText) AppUtils.appendOtpDigit(
                                            (EditText) AppUtils.appendOtpDigit((EditText) it.
                                                            findViewById(
                                                            com.solsato.zalsavio.plus.R.id.otp1),
                                                    builder, it, com.solsato.zalsavio.plus.R.id.otp2), builder, it,
                                            com.solsato.zalsavio.plus.R.id.otp3), builder, it, com.solsato.zalsavio.plus.R.id.otp4),
                                    builder, it, com.solsato.zalsavio.plus.R.id.otp5), builder, it,
                            com.solsato.zalsavio.plus.R.id.otp6), builder);

            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            // The exception is thrown here when the view model was never set, so no request leaves
            // the handler.
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // String.valueOf makes a null shipment id the literal text "null" in the request.
            myPoolViewModel.cancelShipmentByAgent(String.valueOf(
                    adapter.getList().get(position).getShipmentId()), otp);
        } else {
            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // Only the shipment id is needed for a resend. The OTP fields are not read on this
            // path.
            myPoolViewModel.resendCancelShipmentOtp(String.valueOf
                    (adapter.getList().get(position).getShipmentId()));
        }

        // Unit satisfies Function1's Object return for a callback with no result.
        return Unit.INSTANCE;
    }
}
