/*
 * Handles the cancel-shipment OTP dialog for one row of the pool adapter. When the dialog is
 * invoked, a "yes" in the resend text makes it read the six digit fields into a single code and
 * ask the view model to cancel the shipment with it. Any other text makes it ask for the cancel
 * OTP to be sent again. The shipment is looked up at the stored position only when invoke runs.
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

public final class CancelOtpDialogHandler extends Lambda implements Function1 {
    public final MyPoolAdapter adapter;
    public final int position;

    public CancelOtpDialogHandler(MyPoolAdapter adapter, int position) {
        // Arity 1 matches Function1, whose single argument is the Dialog receiver.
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
        if (Intrinsics.areEqual(((TextView)
                it.findViewById(com.solsato.zalsavio.plus.R.id.resend_otp_text)).getText(), "yes")) {
            builder = AppUtils.newStringBuilder("");
            // The innermost call runs first, with the otp1 field and the otp2 id. Each outer call
            // takes the next id and the same builder, so the digits are appended from otp1 to otp6
            // before buildOtp returns the code.
            String otp = AppUtils.buildOtp((EditText) AppUtils.appendOtpDigit(
                    (EditText) AppUtils.appendOtpDigit((EditText) AppUtils.appendOtpDigit(
                            (EditText) AppUtils.appendOtpDigit(
                                    (EditText) AppUtils.appendOtpDigit(
                                            (EditText) it.findViewById(
                                                    com.solsato.zalsavio.plus.R.id.otp1),
                                            builder, it, com.solsato.zalsavio.plus.R.id.otp2),
                                    builder, it, com.solsato.zalsavio.plus.R.id.otp3),
                            builder, it, com.solsato.zalsavio.plus.R.id.otp4), builder, it,
                    com.solsato.zalsavio.plus.R.id.otp5), builder, it, com.solsato.zalsavio.plus.R.id.otp6), builder);

            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                // This helper throws, so the call below never runs on a null view model.
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // String.valueOf turns a null shipment id into the text "null" rather than failing
            // here.
            myPoolViewModel.cancelShipmentByAgent(String.valueOf
                    (adapter.getList().get(position).getShipmentId()), otp);
        } else {
            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            myPoolViewModel.resendCancelShipmentOtp(String.valueOf
                    (adapter.getList().get(position).getShipmentId()));
        }

        // Function1 needs an Object result, so Unit stands in for the Kotlin void return.
        return Unit.INSTANCE;
    }
}
