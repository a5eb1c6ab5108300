/*
 * A click handler that passes its stored dialog and action, with their labels, to
 * AppUtils.invokeOkAction each time it is clicked.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;

import kotlin.jvm.functions.Function1;

public final class OkClickListener implements View.OnClickListener {

    public final Dialog dialog;
    /**
     * The action takes the dialog, which is also passed again as the last argument.
     */
    public final Function1 okAction;

    public OkClickListener(Dialog dialog, Function1 okAction) {
        this.dialog = dialog;
        this.okAction = okAction;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.invokeOkAction(this.dialog, "$dialog", this.okAction, "$okAction", this.dialog);
    }
}
