/*
 * Key listener for a pair of fields: on a backspace release it moves focus to nextField when
 * currentField is empty, then clears nextField. Every other key event is passed on.
 */
package app.otp.dialog;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import app.util.AppUtils;

public final class BackspaceTextListener implements View.OnKeyListener {
    public final EditText currentField;
    public final EditText nextField;

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        EditText currentField = this.currentField;
        EditText nextField = this.nextField;
        // Key-down is not consumed, so the field's own deletion has already run before this length
        // check.
        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_UP) {
            if (AppUtils.getTextLength(currentField) == 0) {
                nextField.requestFocus();
            }
            // This runs on every backspace release, whether or not focus moved.
            nextField.setText("");
            return true;
        }
        return false;
    }

    public BackspaceTextListener(EditText currentField, EditText nextField) {
        this.currentField = currentField;
        this.nextField = nextField;
    }
}
