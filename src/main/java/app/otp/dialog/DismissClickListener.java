/*
 * Each click dismisses the Dialog stored at construction.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissClickListener implements View.OnClickListener {

    public final Dialog dialog;

    public DismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Checking first makes a null dialog throw with its name rather than failing inside
        // dismiss.
        Intrinsics.checkNotNullParameter(this.dialog, "$dialog");
        this.dialog.dismiss();
    }
}
