/*
 * Dismisses the challenge achievement dialog when its close text is tapped.
 * ChallengeItemClickListener attaches it because that dialog ignores the back key.
 */
package app.challenges.ui;

import android.app.Dialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeDialogCloseListener implements View.OnClickListener {
    public final Dialog dialog;

    public ChallengeDialogCloseListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        // A null dialog fails here with a NullPointerException.
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        dialog.dismiss();
    }
}
