/*
 * On click, takes the national ID typed in the username field and asks the login use case to send
 * a reset-password request for it, with access point "android".
 */
package app.credentials.listeners;

import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import app.credentials.cases.LoginViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class LoginClickListener implements View.OnClickListener {


    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        LoginActivity loginActivity = this.activity;
        // loginViewModel must be set on the activity before any click; a null throws
        // UninitializedPropertyAccessException.
        LoginViewModel loginVM = loginActivity.loginViewModel;
        if (loginVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("loginVM");
            throw null;
        }
        // String.valueOf maps a null text to "null", so the ID checked next is never null, though
        // it may be empty.
        String nationalID = String.valueOf(((TextInputEditText)loginActivity.findViewCached(R.id.username_sign_in_edittext)).getText());
        Intrinsics.checkNotNullParameter(nationalID, "nationalID");
        // Kept for the new-password form, which sends it with the token.
        loginActivity.username = nationalID;
        Intrinsics.checkNotNullParameter("android", "accessPoint");
        // The outcome of the request is not handled in this listener.
        loginVM.loginCase.sendResetPasswordUrl(nationalID, "android");

    }


}
