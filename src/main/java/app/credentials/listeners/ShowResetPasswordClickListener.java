/*
 * Switches the login screen into reset-password mode by hiding the sign-in views and showing the
 * send-reset and back buttons. No view is switched back in this listener.
 */
package app.credentials.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class ShowResetPasswordClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ShowResetPasswordClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // GONE removes the four hidden views from the layout, so the two shown buttons can take
        // their place. Every id must exist in the activity's layout, or the lookup or the cast
        // fails.
        LoginActivity loginActivity = this.activity;
        ((TextInputLayout)loginActivity.findViewCached(R.id.textInputLayout)).setVisibility(View.GONE);
        ((TextView)loginActivity.findViewCached(R.id.resetPassword)).setVisibility(View.GONE);
        ((Button)loginActivity.findViewCached(R.id.sign_in_button)).setVisibility(View.GONE);
        ((TextView)loginActivity.findViewCached(R.id.textView22)).setVisibility(View.GONE);
        ((Button)loginActivity.findViewCached(R.id.sendResetPasswordBtn)).setVisibility(View.VISIBLE);
        ((Button)loginActivity.findViewCached(R.id.backBtn1)).setVisibility(View.VISIBLE);
    }


}
