/*
 * Dialog callback that reads the OTP digits from a registration OTP dialog and sends them to the
 * register use case for verification, using the activity's englishName as the uuid.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.widget.EditText;

import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OtpSubmitAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final RegistrationActivity activity;

    public OtpSubmitAction(RegistrationActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$this$showPRMOtpActionDialog");
        RegistrationActivity registrationActivity = this.activity;
        // The same builder is passed to every AppUtils call below. The nesting fixes the field
        // order (innermost otp1, then otp2, otp3 and otp4), and buildOtp produces the final
        // string.
        StringBuilder builder = new StringBuilder();
        builder.append("");
        // collects the four OTP digits in order
        String otp = AppUtils.buildOtp(
                (EditText) AppUtils.appendDigit(
                        (EditText) AppUtils.appendDigit(
                                (EditText) AppUtils.appendDigit((EditText)dialog.findViewById(R.id.otp1), builder, dialog, R.id.otp2), builder, dialog, R.id.otp3), builder, dialog, R.id.otp4), builder);

        String uuid = registrationActivity.englishName;
        // The e-mail request uuid must be set before the dialog is confirmed. A null throws here,
        // before verifyOtp runs.
        Intrinsics.checkNotNullParameter(uuid, "uuid");
        Intrinsics.checkNotNullParameter(otp, "otp");
        // The verification result is not handled here.
        registrationActivity.getRegisterVM().registerCase.verifyOtp(uuid, otp);
        return Unit.INSTANCE;
    }


}
