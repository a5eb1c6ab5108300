/*
 * On click, writes "POS" into the status view, hands the dialog to okAction, then dismisses the
 * dialog.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PosSelectClickListener implements View.OnClickListener {
    public final TextView statusView;
    public final Function1 okAction;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        TextView statusView = this.statusView;
        Function1 okAction = this.okAction;
        Dialog dialog = this.dialog;
        // statusView is not checked, so a null view would fail at setText instead.
        Intrinsics.checkNotNullParameter(okAction, "$okAction");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        statusView.setText("POS");
        // okAction runs before dismiss, so the callback still sees the dialog showing.
        okAction.invoke(dialog);
        dialog.dismiss();
    }

    public PosSelectClickListener(TextView statusView, Function1 okAction, Dialog dialog) {
        this.statusView = statusView;
        this.okAction = okAction;
        this.dialog = dialog;
    }
}
