/*
 * Click handler that passes the clicked view to MainActivity.showOptionsMenu. Each view carrying
 * this listener makes the same call with itself as the argument.
 */
package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class MainViewClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public MainViewClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // Throws a NullPointerException if the click arrives with a null view.
        Intrinsics.checkNotNullExpressionValue(view, "it");
        mainActivity.showOptionsMenu(view);
    }
}
