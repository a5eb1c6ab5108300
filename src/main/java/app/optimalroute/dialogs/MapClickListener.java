/*
 * Map click handler that moves a single marker to the tapped point and records that point on the
 * fragment as lastLocation. ShowRouteClickListener later reads lastLocation as the route
 * destination and as the point to geocode.
 */
package app.optimalroute.dialogs;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.solsato.zalsavio.plus.features.optimalRoute.fragments.OptimalRouteFragment;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final OptimalRouteFragment fragment;

    public MapClickListener(OptimalRouteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapClick(LatLng point) {
        OptimalRouteFragment fragment = this.fragment;

        // Clear previous marker
        GoogleMap googleMap = fragment.googleMap;

        // clear() removes every overlay, including route polylines drawn by RouteStateObserver, so
        // only the new marker remains on the map.
        googleMap.clear();

        // Add new marker
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(point);
        markerOptions.snippet("");
        googleMap.addMarker(markerOptions);

        // Store last location
        fragment.lastLocation = point;
    }
}
