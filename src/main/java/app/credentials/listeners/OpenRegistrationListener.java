/*
 * Click handler that moves from the login screen to registration by finishing LoginActivity and
 * starting RegistrationActivity.
 */
package app.credentials.listeners;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

public final class OpenRegistrationListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public OpenRegistrationListener(
            final LoginActivity loginActivity
    ) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(
            final View view
    ) {
        Activity activity = loginActivity;
        // finish only schedules the activity to close, so startActivity on the same instance
        // afterwards still opens the new screen.
        activity.finish();
        activity.startActivity(new Intent(activity, RegistrationActivity.class));
    }

}
