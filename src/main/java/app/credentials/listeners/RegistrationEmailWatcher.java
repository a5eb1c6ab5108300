package app.credentials.listeners;

import android.text.Editable;
import android.text.TextWatcher;

import com.solsato.zalsavio.plus.features.credentials.activity.RegistrationActivity;

/**
 * Watches the registration e-mail field. RegistrationNextListener only ever sets pending (the
 * e-mail domain needs its own OTP); a changed address drops that until the next validation.
 */
public final class RegistrationEmailWatcher implements TextWatcher {
    public final RegistrationActivity activity;

    public RegistrationEmailWatcher(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        this.activity.pending = false;
    }
}
