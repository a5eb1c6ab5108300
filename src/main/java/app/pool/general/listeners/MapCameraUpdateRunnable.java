/*
 * Runs an animated camera change on the fragment's GoogleMap, using the CameraUpdate given to the
 * constructor, for callers that post it to run later. It behaves exactly like
 * MapCameraMoveRunnable: the fragment and the update are null-checked only at run time.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapCameraUpdateRunnable implements Runnable {
    public final CameraUpdate cameraUpdate;

    public final GeneralPoolFragment fragment;

    public MapCameraUpdateRunnable(GeneralPoolFragment fragment, CameraUpdate cameraUpdate) {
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
        // The map is read when the runnable runs, not when it is built. Running it before the
        // fragment has a map throws an exception naming mMap.
        GoogleMap googleMap = fragment.googleMap;
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
    }
}
