/*
 * Kotlin one-argument callback that takes the OTP dialog, builds the entered code from its fields
 * otp1 to otp4, and sends it with the activity's uuid to registerCase.verifyOtp.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.widget.EditText;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

import app.credentials.cases.RegisterViewModel;
import app.util.AppUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RegistrationOtpDialogFunction extends Lambda implements Function1 {

    public final RegistrationActivity registrationActivity;

    public RegistrationOtpDialogFunction(
            final RegistrationActivity registrationActivity
    ) {
        // Arity 1 tells Kotlin's Lambda base that this function takes one argument.
        super(1);
        this.registrationActivity = registrationActivity;
    }

    @Override
    public final Object invoke(
            final Object obj
    ) {
        // The argument must be a Dialog holding the four OTP fields; any other object makes this
        // cast throw.
        Dialog dialog = (Dialog) obj;
        StringBuilder builder = new StringBuilder();
        builder.append("");
        // Collects the four OTP digits in order
        String otp = AppUtils.appendTextAndGet((EditText) AppUtils.appendTextAndFindView((EditText) AppUtils.appendTextAndFindView((EditText) AppUtils.appendTextAndFindView((EditText) dialog.findViewById(R.id.otp1),
                builder, dialog, R.id.otp2), builder, dialog, R.id.otp3),
                builder, dialog, R.id.otp4), builder);
        RegisterViewModel registerVM = registrationActivity.getRegisterVM();
        // uuid is read from the activity at call time, so the value current when the dialog is
        // confirmed is the one sent.
        String uuid = registrationActivity.uuid;
        registerVM.registerCase.verifyOtp(uuid, otp);

        return Unit.INSTANCE;
    }
}
