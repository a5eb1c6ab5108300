/*
 * Handles the register button on the login screen by resetting the activity's register flag and
 * then calling the register use case.
 */
package app.credentials.listeners;

import android.view.View;

import app.credentials.cases.RegisterViewModel;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears registerInitialized, then asks the register use case for the terms again, so the terms
 * dialog is shown.
 */
public final class RegisterClickListener implements View.OnClickListener {


    public final LoginActivity activity;

    public RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        // Cleared before the call below, so anything reading the flag in response to that call
        // already sees false.
        loginActivity.registerInitialized = false;
        RegisterViewModel registerVM = loginActivity.registerViewModel;
        // registerViewModel must be assigned on the activity first; a null throws
        // UninitializedPropertyAccessException.
        if (registerVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerVM");
            throw null;
        }
        registerVM.registerCase.showLoading();
    }


}
