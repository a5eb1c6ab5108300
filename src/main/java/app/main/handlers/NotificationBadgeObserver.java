/*
 * Keeps the notification badge in step with a notification request. While the request loads, the
 * activity is set clickable, and success or error sets it back. A successful delayed-shipment
 * response shows the number of delays on the badge, or hides the badge when there are none. An
 * error is handed to CollectionUtils.showError, and other response types leave the badge as it is.
 */
package app.main.handlers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.batch.order.viewmodel.CollectionUtils;
import api.response.NotificationResponse;
import api.response.Result;
import app.notification.model.ShipmentDelay;
import app.util.AppUtils;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotificationBadgeObserver implements Observer {

    public final MainActivity activity;
    public NotificationBadgeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object value) {
        Result states = (Result) value;
        Intrinsics.checkNotNullExpressionValue(states, "states");
        // Both checks throw on a null emitted value, so a null never reaches the state branches.
        Intrinsics.checkNotNullParameter(states, "states");
        if (states instanceof Result.Loading) {
            activity.setClickable(true);
        } else if (states instanceof Result.Success) {
            activity.setClickable(false);
            NotificationResponse data = (NotificationResponse) ((Result.Success) states).value;
            if (data instanceof NotificationResponse.DelayedShipmentResponse) {
                NotificationResponse.DelayedShipmentResponse response = (NotificationResponse.DelayedShipmentResponse) data;
                // When isPresent reports the data absent, the badge is left unchanged.
                if (AppUtils.isPresent(response.data)) {
                    List<ShipmentDelay> delays = response.data.getResponse();
                    Intrinsics.checkNotNull(delays);
                    // The badge shows the delay count and
                    // hides on an empty list. A null list throws.
                    if (delays.size() > 0) {
                        ((TextView) activity.findViewById(R.id.notification_badge)).setVisibility(View.VISIBLE);
                        // For example, three delays make the badge visible with the text "3".
                        TextView badge = (TextView) activity.findViewById(R.id.notification_badge);
                        List<ShipmentDelay> currentDelays = response.data.getResponse();
                        Intrinsics.checkNotNull(currentDelays);
                        badge.setText(String.valueOf(currentDelays.size()));
                    } else {
                        ((TextView) activity.findViewById(R.id.notification_badge)).setVisibility(View.GONE);
                    }
                }
            }
        } else if (states instanceof Result.Error) {
            activity.setClickable(false);
            // Errors change only clickability and show the exception. The badge keeps its last
            // value.
            CollectionUtils.showError(activity, ((Result.Error) states).exception);
        }
    }
}
