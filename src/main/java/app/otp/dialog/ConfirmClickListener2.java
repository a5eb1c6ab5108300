/*
 * Passes a click on to AppUtils.invokeDialogButton with the captured dialog and okAction, ignoring
 * the clicked view.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;

public final class ConfirmClickListener2 implements View.OnClickListener {
    public final Dialog dialog;
    public final Function1 okAction;

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // The dialog goes in twice: paired with the name "$dialog", and again as the last
        // argument.
        AppUtils.invokeDialogButton(dialog, "$dialog", this.okAction, "$okAction", dialog);
    }

    public ConfirmClickListener2(Dialog dialog, Function1 okAction) {
        this.dialog = dialog;
        this.okAction = okAction;
    }
}
