/*
 * Restores a camera position saved in MainActivity onto the fragment's GoogleMap. It jumps to the
 * saved target and zoom without animation. UserLocationCallback posts it 200 ms after a location
 * fix whenever a saved position exists.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CameraCenterRunnable implements Runnable {
    public final GeneralPoolFragment fragment;

    public CameraCenterRunnable(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        GoogleMap googleMap = fragment.googleMap;
        // The map field is null until the fragment has its GoogleMap. Running before then throws
        // an uninitialized-property exception naming mMap, and the camera does not move.
        if (googleMap != null) {
            // checkNotNull throws if the saved position has been cleared. The position is read
            // twice, once for its target and once for its zoom.
            CameraPosition cameraPosition = MainActivity.Companion.getCameraPosition();
            Intrinsics.checkNotNull(cameraPosition);
            LatLng latLng = cameraPosition.target;
            CameraPosition cameraPosition2 = MainActivity.Companion.getCameraPosition();
            Intrinsics.checkNotNull(cameraPosition2);
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, cameraPosition2.zoom));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mMap");
        throw null;
    }
}
