/*
 * Stores a received location on the splash activity as currentLatLng, which the pool-response
 * handling later reads to find the nearest shipment.
 */
package app.main.handlers;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.SplashActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class LocationUpdateListener implements OnSuccessListener {
    public final SplashActivity activity;

    public LocationUpdateListener(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void onSuccess(Object result) {
        SplashActivity this$0 = this.activity;
        Location it = (Location) result;
        int i = SplashActivity.UNSET_CODE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null location leaves any earlier currentLatLng as it was. If it stays null, the splash
        // flow skips the nearest-shipment search and opens the main screen directly.
        if (it != null) {
            this$0.currentLatLng = new LatLng(it.getLatitude(), it.getLongitude());
        }
    }
}
