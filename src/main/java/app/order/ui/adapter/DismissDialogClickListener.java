/*
 * Click listener that closes the dialog passed to its constructor each time the view it is
 * attached to is tapped.
 */
package app.order.ui.adapter;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DismissDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog $dialog = this.dialog;
        Intrinsics.checkNotNullParameter($dialog, "$dialog");
        $dialog.dismiss();
    }
}
