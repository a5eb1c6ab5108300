/*
 * Opens the notifications screen through MainActivity's NavController. It does this only when that
 * screen is not already the current destination, so a click made while already there does nothing.
 */
package app.main.handlers;

import android.view.View;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import kotlin.jvm.internal.Intrinsics;

public final class NotificationNavClickListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    public NotificationNavClickListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        MainActivity mainActivity = this.mainActivity;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        NavDestination currentDestination = mainActivity.getNavController().getCurrentDestination();
        boolean onNotifications = true;
        // A null current destination counts as not being on notifications, so navigation still
        // happens. For example, on any other fragment onNotifications becomes false and
        // to_notificationFragment runs.
        if (currentDestination == null || currentDestination.getId() != R.id.notificationFragment) {
            onNotifications = false;
        }
        if (!onNotifications) {
            mainActivity.getNavController().navigate(new ActionOnlyNavDirections(R.id.to_notificationFragment));
        }
    }
}
