package com.google.android.gms.maps.model;

/**
 * Stand-in for the Maps SDK's Marker (not the library; the real map renders through Google Play
 * services, which cannot run here): a marker the stand-in GoogleMap holds, with the options it was
 * added with.
 */
public final class Marker {
    private final MarkerOptions options;
    private final Runnable onRemove;

    /** Made by the stand-in GoogleMap.addMarker; onRemove takes it off that map. */
    public Marker(MarkerOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() {
        return options.getPosition();
    }

    public String getTitle() {
        return options.getTitle();
    }

    public String getSnippet() {
        return options.getSnippet();
    }

    public boolean isVisible() {
        return options.isVisible();
    }

    public float getAlpha() {
        return options.getAlpha();
    }

    public void remove() {
        onRemove.run();
    }

    @Override
    public String toString() {
        return "Marker{" + getPosition() + " title=" + getTitle() + " snippet=" + getSnippet() + "}";
    }
}
