/*
 * Moves focus from the username field to the password field when Enter is released, so the login
 * form can be stepped through by keyboard.
 */
package app.credentials.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.google.android.material.textfield.TextInputEditText;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class EnterKeyNavigationListener implements View.OnKeyListener {

    public final LoginActivity activity;

    public EnterKeyNavigationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        LoginActivity loginActivity = this.activity;
        boolean bl = false;
        // Only the key-up of Enter is consumed. The key-down and every other key return false and
        // keep their default handling.
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ((TextInputEditText)loginActivity.findViewCached(R.id.username_sign_in_edittext)).clearFocus();
            ((TextInputEditText)loginActivity.findViewCached(R.id.password_edittext)).requestFocus();
            bl = true;
        }

        return bl;
    }


}
