/*
 * A text watcher that advances OTP entry. When a change leaves the watched field with exactly one
 * character, it drops focus there and requests focus on the next field. Only onTextChanged does
 * any work.
 */
package app.otp.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class OtpFocusWatcherOne implements TextWatcher {

    public final EditText currentField;
    public final EditText nextField;

    public OtpFocusWatcherOne(EditText editText, EditText editText2) {
        this.currentField = editText;
        this.nextField = editText2;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        // The length must be exactly 1. Deleting to 0 or pasting 2 characters leaves focus where
        // it is, and a null sequence is ignored.
        if (charSequence != null && charSequence.length() == 1) {
            this.currentField.clearFocus();
            this.nextField.requestFocus();
        }
    }
}
