/*
 * Key listener that acts only when the delete key is released, working on OTP boxes looked up
 * through the activity's findViewCached. On that release it always empties otp4, and it also moves
 * focus to otp4 when otp5 holds no text.
 */
package app.credentials.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import app.util.AppUtils;

/**
 * On backspace, clears the fourth OTP field and moves focus to it when the fifth one is empty.
 */
public final class OtpBackspaceToOtp4Listener implements View.OnKeyListener {
    public final LoginActivity activity;

    public OtpBackspaceToOtp4Listener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {

        boolean handled = false;
        // Key-down of delete, and every other key, returns false, so the view's default key
        // handling still runs for them.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            boolean isEmpty = false;
            // Empty means a text length of 0. For example, if otp5 holds "5", focus stays where it
            // is, but otp4 is still cleared.
            if (AppUtils.textLength((EditText) this.activity.findViewCached(R.id.otp5)) == 0) {
                isEmpty = true;
            }

            if (isEmpty) {
                ((EditText) this.activity.findViewCached(R.id.otp4)).requestFocus();
            }

            ((EditText) this.activity.findViewCached(R.id.otp4)).setText("");
            handled = true;
        }

        return handled;
    }
}
