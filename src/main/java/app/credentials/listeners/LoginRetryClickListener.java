package app.credentials.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class LoginRetryClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginRetryClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Goes up by one on every retry click, before submitOtp() runs. Nothing here resets it.
        this.activity.otpLength++;
        this.activity.submitOtp();
    }
}
