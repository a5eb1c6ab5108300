/*
 * Runs each time the fragment's map camera comes to rest. It writes the position into
 * MainActivity's companion before the fragment reacts to the zoom, so that shared value is already
 * current when onZoomChanged runs.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback on the fragment's googleMap. It stores the map's camera position and passes its zoom
 * to onZoomChanged.
 */
public final class MapReadyListener implements GoogleMap.OnCameraIdleListener {
    public final GeneralPoolFragment fragment;


            @Override
            public final void onCameraIdle() {
                GeneralPoolFragment fragment = this.fragment;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GoogleMap map = fragment.googleMap;
                // A null map throws UninitializedPropertyAccessException naming mMap, and the
                // throw null after it is never reached.
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
                MainActivity.Companion.setCameraPosition(map.getCameraPosition());
                // The map is read a second time, so the zoom comes from a fresh getCameraPosition
                // call rather than from the position just saved.
                GoogleMap googleMap = fragment.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
                fragment.onZoomChanged(googleMap.getCameraPosition().zoom, false);
            }

    public MapReadyListener(GeneralPoolFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
