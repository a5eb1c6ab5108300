/*
 * Key listener that calls the login activity's signIn when Enter is released.
 */
package app.credentials.listeners;

import android.view.KeyEvent;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class SubmitOnEnterKeyListener implements View.OnKeyListener {
    public final LoginActivity loginActivity;

    public SubmitOnEnterKeyListener(
            final LoginActivity loginActivity
    ) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final boolean onKey(
            final View view,
            final int i,
            final KeyEvent keyEvent
    ) {

        if (i == KeyEvent.KEYCODE_ENTER) {
            int action = keyEvent.getAction();
            boolean handled = true;
            // Only ACTION_UP triggers sign-in, so one Enter press signs in once; the key-down
            // event and every other key return false and keep their default handling.
            if (action == KeyEvent.ACTION_UP) {
                loginActivity.signIn();
                return handled;
            }
        }
        return false;
    }

}
