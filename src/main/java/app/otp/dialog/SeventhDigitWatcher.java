/*
 * Text watcher that moves focus from currentField to nextField as soon as the watched text holds
 * one character. The before and after callbacks do nothing.
 */
package app.otp.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

public final class SeventhDigitWatcher implements TextWatcher {
    public final EditText currentField;
    public final EditText nextField;

    public SeventhDigitWatcher(EditText currentField, EditText nextField) {
        this.currentField = currentField;
        this.nextField = nextField;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Exactly one character is required: deleting back to zero or pasting two leaves focus in
        // place.
        if ((s != null && s.length() == 1)) {
            this.currentField.clearFocus();
            this.nextField.requestFocus();
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
