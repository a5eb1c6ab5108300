package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;
import c.t.a;
import c.t.i_2;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralPoolNavigationListener implements View.OnClickListener {
    public final MainActivity activity;

    public GeneralPoolNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity this$0 = this.activity;
        String str = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Navigation errors are logged and not rethrown, so a failing tap does not propagate out
        // of onClick.
        try {
            i_2 destination = this$0.getNavController().c();
            // Navigates only when the current destination is not GeneralPoolFragment. The pool
            // tabs are updated either way.
            if (!Intrinsics.areEqual(destination == null ? null : destination.q_2, "GeneralPoolFragment")) {
                this$0.getNavController().f(new a(R.id.to_generalPoolFragment));
            }
            this$0.updatePoolTabs();
        } catch (Exception e) {
            AppUtils.logError(e, "Error: ", "test00");
        }
    }
}
