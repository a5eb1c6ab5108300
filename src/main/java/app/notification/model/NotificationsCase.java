/*
 * Contract for loading notifications, combined with a StateHolder whose state carries Result
 * values.
 */
package app.notification.model;

import api.response.NotificationResponse;
import api.response.Result;
import api.response.StateHolder;

public interface NotificationsCase extends StateHolder<Result<? extends NotificationResponse>> {
    void getDelayedShipments();
    void getAllNotifications(String page);
}
