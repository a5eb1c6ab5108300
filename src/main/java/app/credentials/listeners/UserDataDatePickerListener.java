/*
 * Click listener that shows the date picker dialog stored on the UserDataActivity it was built
 * with.
 */
package app.credentials.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class UserDataDatePickerListener implements View.OnClickListener {
    public final UserDataActivity activity;

    public UserDataDatePickerListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog dialog = this.activity.datePickerDialog;
        // The activity must create datePickerDialog before any click arrives. While the field is
        // still null, a click throws UninitializedPropertyAccessException naming the property, and
        // nothing is shown.
        if (dialog == null) {
            Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
        }

        dialog.show();
    }
}
