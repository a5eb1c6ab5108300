package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Maps SDK's Polyline (not the library; the real map renders through Google Play
 * services, which cannot run here): a line the stand-in GoogleMap holds.
 */
public final class Polyline {
    private final PolylineOptions options;
    private final Runnable onRemove;

    /** Made by the stand-in GoogleMap.addPolyline; onRemove takes it off that map. */
    public Polyline(PolylineOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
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

    public void remove() {
        onRemove.run();
    }
}
