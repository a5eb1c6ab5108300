package app.credentials.listeners;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

public final class OtpBackspaceKeyListener implements View.OnKeyListener {

    public final LoginActivity activity;

    public OtpBackspaceKeyListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        LoginActivity loginActivity = this.activity;
        boolean bl = false;
        // This acts on backspace release. Focus
        // moves to otp1 only when otp2 is empty, but otp1 is cleared either way and the event is
        // always consumed.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            if (AppUtils.getTextLength((EditText) loginActivity.findViewCached(R.id.otp2)) == 0) {
                bl = true;
            }
            if (bl) {
                ((EditText) loginActivity.findViewCached(R.id.otp1)).requestFocus();
            }

            ((EditText)loginActivity.findViewCached(R.id.otp1)).setText("");
            bl = true;
        }

        return bl;
    }


}
