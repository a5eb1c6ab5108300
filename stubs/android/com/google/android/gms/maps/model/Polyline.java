package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's Polyline (not the library; the real map renders through Google Play
 * services, which cannot run here): a line the stand-in GoogleMap holds.
 */
public final class Polyline {
    private final PolylineOptions options;

    /** Made by the stand-in GoogleMap.addPolyline. */
    public Polyline(PolylineOptions options) {
        this.options = options;
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(options.getPoints());
    }

    public float getWidth() {
        return options.getWidth();
    }

    public int getColor() {
        return options.getColor();
    }

    public boolean isGeodesic() {
        return options.isGeodesic();
    }
}
