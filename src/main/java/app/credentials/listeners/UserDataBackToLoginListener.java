/*
 * Click listener that closes the user-data screen and opens LoginActivity in its place.
 */
package app.credentials.listeners;

import android.content.Intent;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

public final class UserDataBackToLoginListener implements View.OnClickListener {
    public final UserDataActivity activity;

    public UserDataBackToLoginListener(UserDataActivity activity) {
        this.activity = activity;
    }


    @Override
    public final void onClick(View view) {
        // finish() only marks this activity to close, so the startActivity call after it still
        // launches login from this context.
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity, LoginActivity.class));
    }
}
