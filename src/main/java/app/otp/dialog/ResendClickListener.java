/*
 * A resend handler that relabels its button and runs the stored action with the dialog. Unlike the
 * confirm handlers, it never dismisses the dialog, so the dialog stays open after the action. The
 * action and the dialog are null-checked first, so a missing one throws before the label changes.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResendClickListener implements View.OnClickListener {

    public final TextView resendButton;
    public final Function1 okAction;
    public final Dialog dialog;

    public ResendClickListener(TextView textView, Function1 function1, Dialog dialog) {
        this.resendButton = textView;
        this.okAction = function1;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TextView textView = this.resendButton;
        Function1 function1 = this.okAction;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(function1, "$okAction");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // This is set on every click. Repeated clicks keep the same label while the action runs
        // again each time.
        textView.setText("Resend");
        function1.invoke(dialog);
    }
}
