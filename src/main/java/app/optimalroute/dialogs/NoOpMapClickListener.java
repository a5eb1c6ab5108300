/*
 * Stateless map click handler that ignores every tap; the single shared INSTANCE can be set
 * wherever map clicks should do nothing.
 */
package app.optimalroute.dialogs;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class NoOpMapClickListener implements GoogleMap.OnMapClickListener {

    public final static NoOpMapClickListener INSTANCE = new NoOpMapClickListener();

    @Override
    public final void onMapClick(LatLng it) {
        // Map clicks are ignored
    }
}
