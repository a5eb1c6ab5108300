/*
 * Click listener that, on any click, passes its stored dialog and action to
 * AppUtils.dismissAndInvoke along with the "$dialog" and "$okAction" labels, and passes the same
 * dialog again as the last argument.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;

import app.util.AppUtils;
import kotlin.jvm.functions.Function1;

public final class DialogActionListener implements View.OnClickListener {
    public final Dialog dialog;
    public final Function1 okAction;

    public DialogActionListener(Dialog dialog, Function1 okAction) {
        this.dialog = dialog;
        this.okAction = okAction;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = this.dialog;
        AppUtils.dismissAndInvoke(dialog, "$dialog", okAction, "$okAction", dialog);
    }
}
