/*
 * Handles a click by showing the general pool screen and then refreshing the activity's pool tabs.
 */
package app.main.handlers;

import android.view.View;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import app.util.AppUtils;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import kotlin.jvm.internal.Intrinsics;

public final class GeneralPoolClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public GeneralPoolClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        try {
            NavDestination navDestination = activity.getNavController().getCurrentDestination();
            // Navigates only when the current destination's label is not "GeneralPoolFragment", so
            // a repeated click does not stack the same screen. A null destination counts as
            // different, so the listener navigates.
            if (!Intrinsics.areEqual(navDestination == null ? null : navDestination.getLabel(), "GeneralPoolFragment")) {
                activity.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_generalPoolFragment));
            }
            activity.updatePoolTabs();
        } catch (Exception exception) {
            // Any navigation or tab error is logged, and the click is dropped.
            AppUtils.logError(exception, "Error: ", "test00");
        }
    }
}
