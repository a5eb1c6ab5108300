/*
 * Dialog button listener that finishes the activity it was built with. Any click, whatever the
 * dialog or button index, ends that activity.
 */
package app.detect;

import android.app.Activity;
import android.content.DialogInterface;

import kotlin.jvm.internal.Intrinsics;

public final class DismissActivityListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public DismissActivityListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Closing the activity takes the dialog shown in it away too.
        activity.finish();
    }
}
