/*
 * Handles a successful location lookup for the general pool map. A non-null Location is stored on
 * the fragment, passed to the bottom-sheet presenter if one exists, and turned into currentLatLng.
 * The camera then either returns to a position saved in MainActivity, through a
 * CameraCenterRunnable posted 200 ms later, or moves straight to the user at zoom 12.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.OnSuccessListener;
import android.location.Location;
import android.os.Handler;

import app.order.ui.OrderDetailsPresenter;

import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class UserLocationCallback implements OnSuccessListener {
    public final GeneralPoolFragment fragment;

    public UserLocationCallback(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        GeneralPoolFragment fragment = this.fragment;
        Location location2 = (Location) result;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null result changes nothing: no location is stored and the camera stays where it is.
        if (location2 != null) {
            Intrinsics.checkNotNullParameter(location2, "<set-?>");
            fragment.lastLocation = location2;
            OrderDetailsPresenter orderDetailsPresenter = MainActivity.bottomSheetHelper;
            if (orderDetailsPresenter != null) {
                orderDetailsPresenter.onLocationChanged(location2);
            }
            LatLng latLng = new LatLng(location2.getLatitude(), location2.getLongitude());
            Intrinsics.checkNotNullParameter(latLng, "<set-?>");
            fragment.currentLatLng = latLng;
            // A saved camera position takes priority over the user's location, and the early
            // return skips the zoom-12 move. new Handler() binds to the looper of the thread
            // running this callback.
            if (MainActivity.Companion.getCameraPosition() != null) {
                new Handler().postDelayed(new CameraCenterRunnable(fragment), 200);
                return;
            }
            GoogleMap googleMap = fragment.googleMap;
            if (googleMap != null) {
                // Without a saved position, the camera jumps with no animation to the fresh
                // location at zoom 12. This throws if the fragment has no map yet.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(fragment.getCurrentLatLng(), 12.0f));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                throw null;
            }
        }
    }
}
