/*
 * On click, goes to the my-pool screen unless already there, then has the activity refresh its
 * pool tabs, logging any failure instead of crashing.
 */
package app.main.handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import app.util.AppUtils;

import kotlin.jvm.internal.Intrinsics;

public final class MyPoolNavListener implements View.OnClickListener {
    public final MainActivity activity;

    public MyPoolNavListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            NavDestination destination = this$0.getNavController().getCurrentDestination();
            // Matching is done on the destination label text; a null destination gives a null
            // label, which never equals the string, so navigation happens.
            if (!Intrinsics.areEqual(destination == null ? null : destination.getLabel(), "MyPoolFragment")) {
                this$0.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_myPoolFragment));
            }
            // Tabs are refreshed whether or not navigation took place.
            this$0.updatePoolTabs();
        } catch (Exception e) {
            // Any exception from the nav controller or the tab refresh is logged and swallowed, so
            // the click simply ends.
            AppUtils.logError(e, "Error: ", "test00");
        }
    }
}
