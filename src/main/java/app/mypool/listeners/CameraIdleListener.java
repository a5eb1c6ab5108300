/*
 * Saves the map camera each time movement settles, taking the GoogleMap from the fragment, so the
 * stored position follows the last place the user stopped on.
 */
package app.mypool.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stores mMap.getCameraPosition() in MainActivity's static lastCameraPosition, which outlives this fragment.
 */
public final class CameraIdleListener implements GoogleMap.OnCameraIdleListener {
    public final MyPoolFragment fragment;

    public CameraIdleListener(MyPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCameraIdle() {
        GoogleMap googleMap = this.fragment.mMap;
        // mMap is a late-initialised property; reading it before the map is ready throws
        // UninitializedPropertyAccessException instead of passing null on.
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
        }
        MainActivity.setLastCameraPosition(googleMap.getCameraPosition());
    }
}
