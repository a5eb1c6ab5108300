package app.pool.general.listeners;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Callback on the fragment's googleMap. It stores a value read from the map and passes its n field
 * to onZoomChanged.
 */
public final class MapReadyListener implements d.d.a.b.j.b_2.b_3 {
    public final GeneralPoolFragment fragment;


            @Override
            public final void a() {
                GeneralPoolFragment fragment = this.fragment;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                d.d.a.b.j.b_2 map = fragment.googleMap;
                // If googleMap was never assigned, this throws
                // UninitializedPropertyAccessException naming "mMap". The throw null is never
                // reached.
                if (map == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
                // The value is kept in a static on MainActivity, so it outlives this fragment.
                MainActivity.cameraPosition = map.e();
                d.d.a.b.j.b_2 googleMap = fragment.googleMap;
                if (googleMap == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
                fragment.onZoomChanged(googleMap.e().n, false);
            }

    public MapReadyListener(GeneralPoolFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
