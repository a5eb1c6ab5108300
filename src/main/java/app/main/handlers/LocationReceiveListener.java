/*
 * Handles a successful location lookup for MainActivity. A non-null fix is first handed to the
 * shared bottom-sheet helper. Then the agent's user ID and the fix's latitude and longitude are
 * turned into strings and passed to the pool view model's case. A null result changes nothing.
 */
package app.main.handlers;

import android.location.Location;

import app.pool.view.MyPoolViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LocationReceiveListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    public LocationReceiveListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSuccess(Object o) {
        MainActivity mainActivity = this.mainActivity;
        Location location = (Location) o;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null result is skipped, so neither the bottom-sheet helper nor the server is updated.
        if (location != null) {
            Intrinsics.checkNotNullParameter(location, "<set-?>");
            // The order sheet's presenter keeps this fix (showShipment reads it).
            MainActivity.bottomSheetHelper.setLocation(location);
            MyPoolViewModel myPoolViewModel = mainActivity.getMyPoolViewModel();
            String userId = String.valueOf(mainActivity.sessionManager.getUserId());
            // String.valueOf(double) gives the plain decimal text for ordinary coordinates, so
            // 24.7136 becomes "24.7136". Latitude and longitude are converted the same way.
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            Intrinsics.checkNotNullParameter(userId, "userID");
            Intrinsics.checkNotNullParameter(latitude, "latitude");
            Intrinsics.checkNotNullParameter(longitude, "longitude");
            // updateAgentLocation is the case method that posts user/updateAgentLocation.
            myPoolViewModel.myPoolCase.updateAgentLocation(userId, latitude, longitude);
        }
    }
}
