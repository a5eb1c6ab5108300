package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for android-maps-utils' PolyUtil (not the library; it belongs to the map utilities
 * whose map needs Google Play services, which cannot run here). decode reads Google's encoded
 * polyline format: per point, latitude then longitude as zig-zag varints of 5-bit chunks offset
 * by 63, each a delta from the previous point, in units of 1e-5 degrees.
 */
public final class PolyUtil {
    private PolyUtil() {
    }

    public static List<LatLng> decode(final String encodedPath) {
        int len = encodedPath.length();
        List<LatLng> path = new ArrayList<>();
        int index = 0;
        int lat = 0;
        int lng = 0;
        while (index < len) {
            int result = 1;
            int shift = 0;
            int b;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lat += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            result = 1;
            shift = 0;
            do {
                b = encodedPath.charAt(index++) - 63 - 1;
                result += b << shift;
                shift += 5;
            } while (b >= 0x1f);
            lng += (result & 1) != 0 ? ~(result >> 1) : (result >> 1);

            path.add(new LatLng(lat * 1e-5, lng * 1e-5));
        }
        return path;
    }
}
