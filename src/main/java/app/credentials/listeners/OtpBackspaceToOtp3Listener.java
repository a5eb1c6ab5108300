/*
 * Key listener that acts only when the delete key is released, working on OTP boxes looked up
 * through the activity's findViewCached. On that release it always empties otp3, and it also moves
 * focus to otp3 when otp4 holds no text.
 */
package app.credentials.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import app.util.AppUtils;

/**
 * On backspace, clears the third OTP field and moves focus to it when the fourth one is empty.
 */
public final class OtpBackspaceToOtp3Listener implements View.OnKeyListener {
    public final LoginActivity activity;

    public OtpBackspaceToOtp3Listener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {

        boolean handled = false;
        // Key-down of delete, and every other key, returns false, so the view's default key
        // handling still runs for them.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            boolean isEmpty = false;
            // Empty means a text length of 0. For example, if otp4 holds "5", focus stays where it
            // is, but otp3 is still cleared.
            if (AppUtils.textLength((EditText) this.activity.findViewCached(R.id.otp4)) == 0) {
                isEmpty = true;
            }

            if (isEmpty) {
                ((EditText) this.activity.findViewCached(R.id.otp3)).requestFocus();
            }

            ((EditText) this.activity.findViewCached(R.id.otp3)).setText("");
            handled = true;
        }

        return handled;
    }

}
