package app.credentials.listeners;

import android.view.View;

import app.credentials.cases.RegisterViewModel;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears registerFlag, then asks the register use case to show the registration step.
 */
public final class RegisterClickListener implements View.OnClickListener {


    public final LoginActivity activity;

    public RegisterClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LoginActivity loginActivity = this.activity;
        loginActivity.registerFlag = false;
        RegisterViewModel registerVM = loginActivity.registerVM;
        // registerVM must be initialized before this click, or this throws.
        if (registerVM == null) {
            Intrinsics.throwUninitializedPropertyAccessException("registerVM");
            throw null;
        }
        registerVM.registerCase.showRegistration();
    }


}
