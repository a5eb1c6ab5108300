/*
 * Dismisses the dialog captured at construction whenever the click fires; the clicked view is
 * ignored.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class CancelDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // Fails fast if the dialog was null.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }

    public CancelDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }
}
