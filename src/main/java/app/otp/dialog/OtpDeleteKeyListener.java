/*
 * Watches the delete key on an OTP digit field and acts only on its release. If the current field
 * is empty, it requests focus on the previous field. It then clears the previous field regardless.
 * All other keys, and the delete key press, return false for normal handling.
 */
package app.otp.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

public final class OtpDeleteKeyListener implements View.OnKeyListener {

    public final EditText currentField;
    public final EditText previousField;

    public OtpDeleteKeyListener(EditText editText, EditText editText2) {
        this.currentField = editText;
        this.previousField = editText2;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        EditText editText = this.currentField;
        EditText editText2 = this.previousField;
        boolean handled = false;
        // The condition passes only for KEYCODE_DEL together with ACTION_UP. Anything else skips
        // to return false.
        if (!(i != KeyEvent.KEYCODE_DEL || keyEvent.getAction() != KeyEvent.ACTION_UP)) {
            if (AppUtils.textLength(editText) == 0) {
                handled = true;
            }
            if (handled) {
                editText2.requestFocus();
            }
            // This always runs inside the branch, so releasing delete over a filled field still
            // empties the field before it.
            editText2.setText("");
            handled = true;
        }
        return handled;
    }
}
