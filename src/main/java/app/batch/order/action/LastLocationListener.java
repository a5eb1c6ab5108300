package app.batch.order.action;

import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Receives the last location that addMarkers asks for. The sheet holds no map to fit to the
 * markers, so the location is not used. Stateless, so one instance serves every request.
 */
public final class LastLocationListener implements OnSuccessListener {
    public static final LastLocationListener instance = new LastLocationListener();

    @Override
    public final void onSuccess(Object location) {
    }
}
