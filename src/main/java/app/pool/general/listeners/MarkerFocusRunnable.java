/*
 * Runnable that adds the MarkerOptions given at construction to the fragment's map when it runs.
 * GoogleMap calls such as addMarker must run on the main thread. The Marker that addMarker returns
 * is dropped, so this code keeps no handle for removing it later.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerFocusRunnable implements Runnable {
    public final GeneralPoolFragment fragment;
    public final MarkerOptions marker;


            @Override
            public final void run() {
                GeneralPoolFragment fragment = this.fragment;
                MarkerOptions marker = this.marker;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GoogleMap googleMap = fragment.googleMap;
                // The map is read when run executes, not at construction, so it only has to be set
                // by then. Otherwise UninitializedPropertyAccessException naming mMap is thrown.
                if (googleMap != null) {
                    googleMap.addMarker(marker);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
            }

    public MarkerFocusRunnable(GeneralPoolFragment fragment, MarkerOptions marker) {
        super();
        this.fragment = fragment;
        this.marker = marker;
    }
}
