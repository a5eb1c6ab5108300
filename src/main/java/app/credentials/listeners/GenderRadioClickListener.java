/*
 * Updates the registration form's gender when one of the two gender radio buttons is clicked.
 */
package app.credentials.listeners;

import android.view.View;
import android.widget.RadioButton;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

public final class GenderRadioClickListener implements View.OnClickListener {

    public final UserDataActivity activity;

    public GenderRadioClickListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UserDataActivity userDataActivity = this.activity;

        // If either the female or the male radio is checked, gender is set to 2. When neither is
        // checked, the stored gender stays as it was, possibly null, and a null gender makes the
        // submit in UserDataSubmitClickListener throw.
        if (Boolean.valueOf(((RadioButton)userDataActivity._$_findCachedViewById(R.id.female_radio)).isChecked()).equals(Boolean.TRUE) ||
                Boolean.valueOf(((RadioButton)userDataActivity._$_findCachedViewById(R.id.male_radio)).isChecked()).equals(Boolean.TRUE)) {
            userDataActivity.formState.setGender(2);
        }

    }


}
