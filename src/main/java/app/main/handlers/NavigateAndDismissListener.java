/*
 * On a click, asks the splash activity to submit its pool request and then dismisses the dialog it
 * was given.
 */
package app.main.handlers;

import android.app.Dialog;
import android.view.View;

import com.solsato.zalsavio.plus.SplashActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NavigateAndDismissListener implements View.OnClickListener {
    public final SplashActivity activity;
    public final Dialog dialog;

    public NavigateAndDismissListener(SplashActivity splashActivity, Dialog dialog) {
        this.activity = splashActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SplashActivity this$0 = this.activity;
        Dialog dialog = this.dialog;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // The request call returns before the dialog is dismissed, so any dismiss listener on that
        // dialog runs after the submission call.
        this$0.submitPoolRequest();
        dialog.dismiss();
    }
}
