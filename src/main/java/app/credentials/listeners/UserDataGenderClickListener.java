package app.credentials.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

public final class UserDataGenderClickListener implements View.OnClickListener {
    public final UserDataActivity activity;

    public UserDataGenderClickListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Moves on only once a gender has been chosen
        if (Boolean.valueOf(((RadioButton) this.activity._$_findCachedViewById(R.id.female_radio)).isChecked()).equals(Boolean.TRUE) || Boolean.valueOf(((RadioButton) this.activity._$_findCachedViewById(R.id.male_radio)).isChecked()).equals(Boolean.TRUE)) {
            // Gender 1 is male. With neither radio checked, the click does nothing and
            // shows no message.
            this.activity.formState.setGender(1);
        }

    }
}
