/*
 * Handles a tap in RegistrationActivity by closing that screen and opening LoginActivity.
 */
package app.credentials.listeners;

import android.content.Intent;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Bound to one RegistrationActivity; the tapped view is ignored, so every view using this listener
 * behaves the same.
 */
public final class RegistrationLoginClickListener implements View.OnClickListener {
    public final RegistrationActivity registrationActivity;

    public RegistrationLoginClickListener(RegistrationActivity registrationActivity) {
        this.registrationActivity = registrationActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RegistrationActivity registrationActivity = this.registrationActivity;
        int i = RegistrationActivity.defaultFlag;
        Intrinsics.checkNotNullParameter(registrationActivity, "this$0");
        // Finishing first drops registration from the back stack, so back from login does not
        // reopen it.
        registrationActivity.finish();
        registrationActivity.startActivity(new Intent(registrationActivity, LoginActivity.class));
    }
}
