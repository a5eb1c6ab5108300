/*
 * Handles a resend click. It greys out and disables the button, starts a ResendCountdownTimer on
 * resendView, marks the status text "RESEND", invokes okAction with the dialog, and schedules
 * EnableButtonRunnable to restore the button. The dialog stays open.
 */
package app.otp.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ResendCodeClickListener implements View.OnClickListener {
    public final Button button;
    public final Context context;
    public final TextView statusText;
    public final Function1 okAction;
    public final Dialog dialog;
    public final TextView resendView;

    @Override
    public final void onClick(View view) {
        Button button = this.button;
        Context context = this.context;
        TextView statusText = this.statusText;
        Function1 okAction = this.okAction;
        Dialog dialog = this.dialog;
        TextView resendView = this.resendView;
        Intrinsics.checkNotNullParameter(context, "$context");
        Intrinsics.checkNotNullParameter(okAction, "$okAction");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Disabling first blocks repeat clicks for the whole wait.
        button.setEnabled(false);
        button.setBackground(ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_gray_big));
        new ResendCountdownTimer(resendView).start();
        statusText.setText("RESEND");
        // Unlike the POS handler, this passes the dialog to okAction without dismissing it.
        okAction.invoke(dialog);
        // 30000 ms is 30 seconds. The runnable is posted on the button itself, so it runs on the
        // UI thread.
        button.postDelayed(new EnableButtonRunnable(button, context), 30000);
    }

    public ResendCodeClickListener(Button button, Context context, TextView statusText, Function1 okAction, Dialog dialog, TextView resendView) {
        this.button = button;
        this.context = context;
        this.statusText = statusText;
        this.okAction = okAction;
        this.dialog = dialog;
        this.resendView = resendView;
    }
}
