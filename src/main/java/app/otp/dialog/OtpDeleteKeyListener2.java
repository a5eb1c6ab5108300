/*
 * Backspace handler for one OTP digit field, given that field and the one before it. On release of
 * the delete key it may move focus back and clear the previous field.
 */
package app.otp.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

public final class OtpDeleteKeyListener2 implements View.OnKeyListener {
    public final EditText currentField;
    public final EditText previousField;

    public OtpDeleteKeyListener2(EditText currentField, EditText previousField) {
        this.currentField = currentField;
        this.previousField = previousField;
    }

    // On backspace release: clears the previous field and moves focus there when this field is empty
    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        EditText otp2 = currentField;
        EditText otp1 = previousField;
        boolean currentEmpty = false;
        // Key-down is not consumed, so the field's own deletion can run first; for example, with
        // "7" here, release can see length 0 and focus moves back.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            if (AppUtils.textLength(otp2) == 0) {
                currentEmpty = true;
            }

            if (currentEmpty) {
                otp1.requestFocus();
            }

            // This runs on every backspace release, whether or not this field was empty.
            otp1.setText("");
            return true;
        } else {
            return false;
        }
    }
}
