/*
 * Handles taps on single clustered items by animating the fragment's map to a bounds built from
 * that one item's position. Returning true marks the tap as consumed, so the map's default
 * marker-click behaviour does not run as well.
 */
package app.pool.general.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import api.response.MapMarker;

import kotlin.jvm.internal.Intrinsics;

public final class MarkerClickListener implements ClusterManager.OnClusterItemClickListener<MapMarker> {
    public final GeneralPoolFragment fragment;


            @Override
            public final boolean onClusterItemClick(MapMarker clusterItem) {
                GeneralPoolFragment fragment = this.fragment;
                MapMarker marker = (MapMarker) clusterItem;
                GeneralPoolFragment generalPoolFragment = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The builder includes only the tapped item's position, so build() yields a bounds
                // whose two corners are the same point.
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                Intrinsics.checkNotNullExpressionValue(builder, "builder()");
                builder.include(marker.position);
                LatLngBounds build = builder.build();
                Intrinsics.checkNotNullExpressionValue(build, "builder.build()");
                GoogleMap googleMap = fragment.googleMap;
                // This padding-only form of newLatLngBounds needs the map to have been laid out. A
                // null map throws UninitializedPropertyAccessException naming mMap instead of
                // returning.
                if (googleMap != null) {
                    // Frame the tapped item with 100px padding
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(build, 100));
                    return true;
                }
                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                throw null;
            }
    public MarkerClickListener(GeneralPoolFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
