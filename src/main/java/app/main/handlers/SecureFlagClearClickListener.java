/*
 * On click, pops MainActivity's navigation back stack and then clears window flag 8192, so leaving
 * the screen and dropping that flag happen together.
 */
package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SecureFlagClearClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public SecureFlagClearClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        mainActivity.getNavController().popBackStack();
        // Clearing a flag that is not set leaves the window's flags unchanged.
        mainActivity.getWindow().clearFlags(8192);
    }
}
