/*
 * Opens the activity's shared date picker whenever the attached view gains focus; losing focus
 * does nothing.
 */
package app.credentials.listeners;

import android.app.DatePickerDialog;
import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DatePickerFocusListener implements View.OnFocusChangeListener {

    public final UserDataActivity activity;

    public DatePickerFocusListener(UserDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFocusChange(View view, boolean b) {
        UserDataActivity userDataActivity = this.activity;
        if (b) {
            // The picker is read from the activity on every focus change, so the activity must set
            // it before the field can gain focus. A null here throws
            // UninitializedPropertyAccessException.
            DatePickerDialog datePickerDialog = userDataActivity.datePickerDialog;
            if (datePickerDialog == null) {
                Intrinsics.throwUninitializedPropertyAccessException("datePickerDialog");
                throw null;
            }
            datePickerDialog.show();
        }

    }


}
