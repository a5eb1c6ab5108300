/*
 * Returns the login screen from the OTP step to a blank login form: the login layout is shown, the
 * OTP layout is hidden and every input is cleared.
 */
package app.credentials.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.textfield.TextInputEditText;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class ResetLoginFormClickListener implements View.OnClickListener {

    public final LoginActivity activity;

    public ResetLoginFormClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Each view lookup goes through the activity's findViewCached, so all ten ids must exist
        // in the activity's current layout or the casts and calls fail.
        LoginActivity loginActivity = this.activity;
        ((ConstraintLayout)loginActivity.findViewCached(R.id.LoginCL)).setVisibility(View.VISIBLE);
        ((ConstraintLayout)loginActivity.findViewCached(R.id.otpCL)).setVisibility(View.INVISIBLE);
        ((EditText)loginActivity.findViewCached(R.id.otp1)).setText("");
        ((EditText)loginActivity.findViewCached(R.id.otp2)).setText("");
        ((EditText)loginActivity.findViewCached(R.id.otp3)).setText("");
        ((EditText)loginActivity.findViewCached(R.id.otp4)).setText("");
        ((EditText)loginActivity.findViewCached(R.id.otp5)).setText("");
        ((EditText)loginActivity.findViewCached(R.id.otp6)).setText("");
        ((TextInputEditText)loginActivity.findViewCached(R.id.username_sign_in_edittext)).setText("");
        ((TextInputEditText)loginActivity.findViewCached(R.id.password_edittext)).setText("");
    }


}
