/*
 * Moves the map camera onto a clicked clustered marker, using the fragment's GoogleMap.
 */
package app.mypool.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.clustering.ClusterManager;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import api.response.MapMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ClusterItemClickListener implements ClusterManager.OnClusterItemClickListener<MapMarker> {
    public final MyPoolFragment fragment;

    public ClusterItemClickListener(MyPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onClusterItemClick(MapMarker clusterItem) {
        MapMarker marker = (MapMarker) clusterItem;
        // Bounds built from a single point have zero size, so the camera update centres on the
        // marker; 100 is the padding in pixels that newLatLngBounds keeps around it.
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        builder.include(marker.position);
        LatLngBounds bounds = builder.build();
        GoogleMap googleMap = this.fragment.mMap;
        if (googleMap == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
        }
        googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 100));
        // Returning true tells the cluster manager the click is handled, so its default marker
        // handling does not run.
        return true;
    }
}
