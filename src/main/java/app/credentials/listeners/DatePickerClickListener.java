/*
 * Opens the activity's date picker dialog on each click, reading the dialog from the activity at
 * click time so that the one built there is shown.
 */
package app.credentials.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerClickListener implements View.OnClickListener {
    public final UserDataActivity activity;

    public DatePickerClickListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DatePickerDialog dialog = this.activity.datePickerDialog;
        if (dialog == null) {
            // Kotlin's lateinit check throws UninitializedPropertyAccessException if the activity
            // has not yet created the dialog.
            Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
        }

        dialog.show();
    }
}
