/*
 * Dialog callback that sends a reset-password submission. It reads the token and new password from
 * the dialog and the username stored on the LoginActivity, then calls the profile use case.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.widget.EditText;

import app.profile.viewmodel.ProfileViewModel;
import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubmitNewPasswordAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public final LoginActivity activity;

    public SubmitNewPasswordAction(LoginActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        Intrinsics.checkNotNullParameter(dialog, "$this$showNewPassword");
        LoginActivity it = this.activity;
        // otpViewModel must be set before the dialog's OK runs; a null throws
        // UninitializedPropertyAccessException.
        ProfileViewModel profileVM = it.otpViewModel;
        if (profileVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("profileVM");
            throw null;
        }
        // Both ids must exist in the dialog passed in, which ForgetPasswordDialogAction builds
        // from dialog_submit_reset_password.
        String token = ((EditText)dialog.findViewById(R.id.optED)).getText().toString();
        String newPassword = ((EditText)dialog.findViewById(R.id.newPasswordED)).getText().toString();
        // username is the national ID stored by LoginClickListener; it is passed on as the email
        // argument.
        String email = it.username;
        AppUtils.verifyRequiredParams(token, "token", newPassword, "newPassword", email, "email");

        // The submission result is not handled here.
        profileVM.profileCase.submitResetPassword(token, newPassword, email);
        return Unit.INSTANCE;
    }
}
