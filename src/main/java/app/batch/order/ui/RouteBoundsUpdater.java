package app.batch.order.ui;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Fits the map camera to the route markers when a location task succeeds. The location only gates
 * the update. Its coordinates are never added to the bounds.
 */
public final class RouteBoundsUpdater implements OnSuccessListener {

    public final BatchViewOrderFragment fragment;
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
        // A null location leaves the camera unchanged.
        if (location != null) {
            GoogleMap mapDetails = fragment.mapDetails;
            CameraUpdate cu;
            // A single marker has no extent to fit, so it is handled apart from the bounds path
            // with 13.0F.
            if (routeMarkerList.size() == 1) {
                double t_lat = ((d.d.a.b.j.i.e_2) routeMarkerList.get(0)).a().latitude;
                double t_lng = ((d.d.a.b.j.i.e_2) routeMarkerList.get(0)).a().longitude;
                LatLng latLng = new LatLng(t_lat, t_lng);
                cu = d.d.a.b.c.a.K(latLng, 13.0F);
            } else {
                // Bounding box of all markers; the longitude range may wrap across the antimeridian
                double south = Double.POSITIVE_INFINITY;
                double north = Double.NEGATIVE_INFINITY;
                // NaN means no longitude has been seen yet. The first marker sets west, then falls
                // through to set east to the same value.
                double west = Double.NaN;
                double east = Double.NaN;
                for (d.d.a.b.j.i.e_2 marker : (List<d.d.a.b.j.i.e_2>) routeMarkerList) {
                    LatLng position = marker.a();
                    south = Math.min(south, position.latitude);
                    north = Math.max(north, position.latitude);
                    double longitude = position.longitude;
                    if (Double.isNaN(west)) {
                        west = longitude;
                    } else {
                        // When west > east the range wraps, so a point inside it lies on either
                        // side of the wrap rather than between the two.
                        boolean contained = west <= east
                                ? west <= longitude && longitude <= east
                                : west <= longitude || longitude <= east;
                        if (contained) {
                            continue;
                        }
                        // Extends toward whichever edge is nearer, going round the circle. With
                        // west=10 and east=20: for -170, the west gap is 180 and the east gap is
                        // 170, so east becomes -170 and the range wraps. For 5, the west gap is 5,
                        // so west becomes 5.
                        if ((west - longitude + 360.0) % 360.0 < (longitude - east + 360.0) % 360.0) {
                            west = longitude;
                            continue;
                        }
                    }
                    east = longitude;
                }

                // An empty marker list still reaches this branch and leaves west NaN, so this
                // check receives false.
                d.d.a.b.c.a.n(!Double.isNaN(west), "no included points");
                LatLngBounds bounds = new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
                cu = d.d.a.b.c.a.J(bounds, 200);
            }

            mapDetails.c(cu);
        }
    }
}
