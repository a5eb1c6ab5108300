/*
 * Moves the map camera to frame the route markers once a Location result arrives. The location
 * only acts as a gate: a null result leaves the camera alone, and its coordinates are never read.
 * A single marker centres the camera on it at zoom 13. Otherwise the camera fits the bounding box
 * of all markers with 200 pixels of padding.
 */
package app.batch.order.ui;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import java.util.ArrayList;
import java.util.List;

public final class RouteBoundsUpdater implements OnSuccessListener {

    public final BatchViewOrderFragment fragment;
    /**
     * Markers supplied by the caller. Only their positions are read here.
     */
    public final ArrayList routeMarkers;

    public RouteBoundsUpdater(BatchViewOrderFragment fragment, ArrayList routeMarkers) {
        this.fragment = fragment;
        this.routeMarkers = routeMarkers;
    }

    /**
     * Adjusts map bounds according to available markers.
     */
    @Override
    public final void onSuccess(Object result) {
        List routeMarkerList = this.routeMarkers;
        Location location = (Location) result;
        if (location != null) {
            GoogleMap mapDetails = fragment.mapDetails;
            CameraUpdate cu;
            // A single point gives a box with no extent, so this case uses a fixed zoom around
            // that point instead.
            if (routeMarkerList.size() == 1) {
                double t_lat = ((Marker) routeMarkerList.get(0)).getPosition().latitude;
                double t_lng = ((Marker) routeMarkerList.get(0)).getPosition().longitude;
                LatLng latLng = new LatLng(t_lat, t_lng);
                cu = CameraUpdateFactory.newLatLngZoom(latLng, 13.0F);
            } else {
                // Bounding box of all markers; the longitude range may wrap across the antimeridian
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (Marker marker : (List<Marker>) routeMarkerList) {
                    builder.include(marker.getPosition());
                }
                // An empty marker list still reaches this branch, and build() then throws
                // IllegalStateException("no included points").
                LatLngBounds bounds = builder.build();
                // The 200 is padding in pixels kept between the box and the edges of the map view.
                cu = CameraUpdateFactory.newLatLngBounds(bounds, 200);
            }

            mapDetails.animateCamera(cu);
        }
    }
}
