/*
 * Sends a click on whatever view it is attached to straight to MainActivity.collapseBottomSheet,
 * using only the activity reference given to the constructor.
 */
package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityActionListener implements View.OnClickListener {
    public final MainActivity activity;

    public ActivityActionListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        // A null activity throws here, before the bottom sheet is touched.
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.collapseBottomSheet();
    }
}
