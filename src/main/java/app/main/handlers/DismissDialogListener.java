/*
 * Closes the dialog passed to its constructor on each click. The splash screen's nearest-shipment
 * dialog uses it for its cancel button.
 */
package app.main.handlers;

import android.app.Dialog;
import android.view.View;

import com.solsato.zalsavio.plus.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Dialog dialog = this.dialog;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Dismissal still fires the dialog's own dismiss listener, which on that dialog opens the
        // main screen.
        dialog.dismiss();
    }
}
