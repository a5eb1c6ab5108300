/*
 * Key listener for the login screen's OTP entry. Releasing Enter clears focus from otp6 and
 * submits the code. Releasing Delete moves focus back to otp5 when otp6 is empty, then clears
 * otp5.
 */
package app.credentials.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import app.util.AppUtils;

public final class OtpKeyListener implements View.OnKeyListener {
    public final LoginActivity loginActivity;

    public OtpKeyListener(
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

        boolean isEmpty = false;
        if (i == KeyEvent.KEYCODE_ENTER && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            ((EditText) loginActivity.findViewCached(R.id.otp6)).clearFocus();
            loginActivity.submitOtp();
        } else {
            // Any other key, and the ACTION_DOWN of Enter or Delete, returns false, so the view's
            // default key handling still runs.
            if (i != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_UP) {
                return isEmpty;
            }
            if (AppUtils.textLength((EditText) loginActivity.findViewCached(R.id.otp6)) == 0) {
                isEmpty = true;
            }
            if (isEmpty) {
                ((EditText) loginActivity.findViewCached(R.id.otp5)).requestFocus();
            }
            ((EditText) loginActivity.findViewCached(R.id.otp5)).setText("");
        }
        // Both handled branches consume the event.
        return true;
    }
}
