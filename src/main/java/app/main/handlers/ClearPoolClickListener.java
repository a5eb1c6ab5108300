package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Holds no state of its own and calls popBackStack() on MainActivity's nav controller on each click.
 */
public final class ClearPoolClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ClearPoolClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity this$0 = this.activity;
        String str = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.getNavController().popBackStack();
    }
}
