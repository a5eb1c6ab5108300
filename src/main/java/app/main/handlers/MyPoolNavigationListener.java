/*
 * Moves the main screen to the personal pool when clicked. It navigates with the to_myPoolFragment
 * action unless the current destination is already labelled MyPoolFragment, and then it always
 * refreshes the pool tabs. Exceptions thrown by navigation or by the refresh are caught and
 * logged, so the tap fails quietly.
 */
package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;
import kotlin.jvm.internal.Intrinsics;

public final class MyPoolNavigationListener implements View.OnClickListener {
    public final MainActivity activity;

    public MyPoolNavigationListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        MainActivity this$0 = this.activity;
        String str = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            NavDestination destination = this$0.getNavController().getCurrentDestination();
            // With no current destination the label compares as null, so navigation still takes
            // place.
            if (!Intrinsics.areEqual(destination == null ? null : destination.getLabel(), "MyPoolFragment")) {
                this$0.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
            }
            this$0.updatePoolTabs();
        } catch (Exception e) {
            AppUtils.logError(e, "Error: ", "test00");
        }
    }
}
