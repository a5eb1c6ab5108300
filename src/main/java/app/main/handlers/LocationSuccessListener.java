/*
 * Sends the agent's position when a location lookup succeeds. The user ID from MainActivity's
 * session manager, together with the latitude and longitude, is turned into strings and passed to
 * the pool view model's case. Unlike LocationReceiveListener, this listener does not store the fix
 * in the bottom-sheet helper.
 */
package app.main.handlers;

import android.location.Location;

import app.pool.view.MyPoolViewModel;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LocationSuccessListener implements OnSuccessListener {
    public final MainActivity mainActivity;

    public LocationSuccessListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public final void onSuccess(Object o) {
        MainActivity mainActivity = this.mainActivity;
        Location location = (Location) o;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        // A null location is ignored, so no request is made.
        if (location != null) {
            MyPoolViewModel myPoolViewModel = mainActivity.getMyPoolViewModel();
            String userId = String.valueOf(mainActivity.sessionManager.getUserId());
            String latitude = String.valueOf(location.getLatitude());
            String longitude = String.valueOf(location.getLongitude());
            // These checks only throw on null. String.valueOf never returns null, so they pass for
            // every non-null fix.
            Intrinsics.checkNotNullParameter(userId, "userID");
            Intrinsics.checkNotNullParameter(latitude, "latitude");
            Intrinsics.checkNotNullParameter(longitude, "longitude");
            // updateAgentLocation is the case method that posts user/updateAgentLocation.
            myPoolViewModel.myPoolCase.updateAgentLocation(userId, latitude, longitude);
        }
    }
}
