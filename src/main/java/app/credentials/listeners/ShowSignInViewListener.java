/*
 * Click handler that switches the login screen to its sign-in layout. It shows the password input,
 * the reset-password link, the sign-in button and textView22, and it hides the send-reset and back
 * buttons.
 */
package app.credentials.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class ShowSignInViewListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public ShowSignInViewListener(
            final LoginActivity loginActivity
    ) {
        this.loginActivity = loginActivity;
    }

    /**
     * The two buttons are set to GONE rather than INVISIBLE, so they take no space in the layout
     * while the sign-in form is shown.
     */
    @Override
    public final void onClick(
            final View view
    ) {
        ((TextInputLayout) loginActivity.findViewCached(R.id.textInputLayout)).setVisibility(View.VISIBLE);
        ((TextView) loginActivity.findViewCached(R.id.resetPassword)).setVisibility(View.VISIBLE);
        ((Button) loginActivity.findViewCached(R.id.sign_in_button)).setVisibility(View.VISIBLE);
        ((TextView) loginActivity.findViewCached(R.id.textView22)).setVisibility(View.VISIBLE);
        ((Button) loginActivity.findViewCached(R.id.sendResetPasswordBtn)).setVisibility(View.GONE);
        ((Button) loginActivity.findViewCached(R.id.backBtn1)).setVisibility(View.GONE);
    }

}
