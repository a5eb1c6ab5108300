/*
 * On click, asks the activity to show its options menu, passing the clicked view.
 */
package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ViewClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The clicked view must not be null; it is handed on to showOptionsMenu as is.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        this$0.showOptionsMenu(view);
    }
}
