/*
 * Click listener that forwards each click to signIn() on the LoginActivity it was built with. The
 * clicked view itself is ignored.
 */
package app.credentials.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class LoginSubmitClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginSubmitClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.signIn();
    }
}
