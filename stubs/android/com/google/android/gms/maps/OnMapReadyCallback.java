package com.google.android.gms.maps;

/**
 * Stand-in for the Maps SDK's OnMapReadyCallback (not the library; the real map renders through
 * Google Play services, which cannot run here).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
