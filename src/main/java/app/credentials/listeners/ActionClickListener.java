/*
 * Forwards every click on the view it is attached to on to LoginActivity.signIn. The clicked view
 * itself is ignored, and the listener keeps no state of its own.
 */
package app.credentials.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class ActionClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ActionClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.signIn();
    }


}
