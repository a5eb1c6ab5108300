/*
 * Finishes the DialogActivity it was built with whenever the view it is attached to is clicked.
 */
package app.main.handlers;

import android.app.Activity;
import android.view.View;

import com.solsato.zalsavio.plus.DialogActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogCloseListener implements View.OnClickListener {
    public final DialogActivity dialogActivity;

    public DialogCloseListener(DialogActivity dialogActivity) {
        this.dialogActivity = dialogActivity;
    }

    @Override
    public final void onClick(View view) {
        Activity dialogActivity = this.dialogActivity;
        int defaultValue = DialogActivity.DEFAULT_VALUE;
        // A null activity reference throws a NullPointerException here, so finish is never
        // reached.
        Intrinsics.checkNotNullParameter(dialogActivity, "this$0");
        dialogActivity.finish();
    }
}
