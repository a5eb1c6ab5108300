/*
 * Runnable that places the MarkerOptions captured at construction on the fragment's map when run.
 * Like every GoogleMap call, addMarker belongs on the main thread. The Marker that addMarker
 * returns is discarded.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerSelectRunnable implements Runnable {
    public final GeneralPoolFragment fragment;
    public final MarkerOptions marker;


            @Override
            public final void run() {
                GeneralPoolFragment fragment = this.fragment;
                MarkerOptions marker = this.marker;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                GoogleMap googleMap = fragment.googleMap;
                // The map is looked up at run time, so it may be set after construction. If it is
                // still null, UninitializedPropertyAccessException naming mMap is thrown and no
                // marker is added.
                if (googleMap != null) {
                    googleMap.addMarker(marker);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
            }

    public MarkerSelectRunnable(GeneralPoolFragment fragment, MarkerOptions marker) {
        super();
        this.fragment = fragment;
        this.marker = marker;
    }
}
