/*
 * Animates the fragment's GoogleMap to a CameraUpdate fixed at construction. Because it is a
 * Runnable, the move can be posted and run later. The fragment and the update are checked for null
 * only when it runs, not when it is built.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapCameraMoveRunnable implements Runnable {
    public final CameraUpdate cameraUpdate;

    public final GeneralPoolFragment fragment;

    public MapCameraMoveRunnable(GeneralPoolFragment fragment, CameraUpdate cameraUpdate) {
        this.fragment = fragment;
        this.cameraUpdate = cameraUpdate;
    }

    @Override
    public final void run() {
        GeneralPoolFragment fragment = this.fragment;
        CameraUpdate cameraUpdate = this.cameraUpdate;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(cameraUpdate, "$cu");
        // If the fragment has no map yet, run throws an uninitialized-property exception naming
        // mMap and nothing is animated.
        GoogleMap googleMap = fragment.googleMap;
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
    }
}
