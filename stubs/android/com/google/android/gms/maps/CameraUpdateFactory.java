package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/**
 * Stand-in for the Maps SDK's CameraUpdateFactory (not the library; the real map renders through
 * Google Play services, which cannot run here). newLatLngBounds fits the bounds into the map's
 * view with the Web Mercator projection (256 px world at zoom 0), as the real map does.
 */
public final class CameraUpdateFactory {
    private static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLng(LatLng latLng) {
        return new CameraUpdate("newLatLng " + latLng,
                (current, width, height) -> new CameraPosition(latLng, current.zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate("newLatLngZoom " + latLng + " " + zoom,
                (current, width, height) -> new CameraPosition(latLng, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate zoomTo(float zoom) {
        return new CameraUpdate("zoomTo " + zoom,
                (current, width, height) -> new CameraPosition(current.target, zoom, current.tilt, current.bearing));
    }

    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate("newLatLngBounds " + bounds + " " + padding, (current, width, height) -> {
            double west = bounds.southwest.longitude;
            double east = bounds.northeast.longitude;
            double lngSpan = east >= west ? east - west : east + 360.0 - west;
            double ySpan = Math.abs(mercatorY(bounds.northeast.latitude) - mercatorY(bounds.southwest.latitude));
            double usableWidth = Math.max(1, width - 2 * padding);
            double usableHeight = Math.max(1, height - 2 * padding);
            double zoomX = lngSpan == 0 ? MAX_ZOOM : log2(usableWidth * 360.0 / (256.0 * lngSpan));
            double zoomY = ySpan == 0 ? MAX_ZOOM : log2(usableHeight / (256.0 * ySpan));
            float zoom = (float) Math.max(0, Math.min(MAX_ZOOM, Math.min(zoomX, zoomY)));
            return new CameraPosition(bounds.getCenter(), zoom, current.tilt, current.bearing);
        });
    }

    // Web Mercator y of a latitude, in world units (0..1 over the whole map).
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2);
    }
}
