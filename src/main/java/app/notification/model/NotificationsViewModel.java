/*
 * ViewModel that wraps a NotificationsCase and exposes that case's state as a SingleLiveEvent, so
 * getState returns the same object the case returns from its own getState.
 */
package app.notification.model;

import androidx.lifecycle.ViewModel;

import app.settings.SingleLiveEvent;
import api.response.NotificationResponse;
import api.response.Result;

public final class NotificationsViewModel extends ViewModel {
    public final NotificationsCase notificationsCase;
    public final SingleLiveEvent<Result<NotificationResponse>> state;

    public NotificationsViewModel(NotificationsCase notificationsCase) {
        this.notificationsCase = notificationsCase;
        // The raw cast requires the case's state to be a SingleLiveEvent; any other type fails
        // here with ClassCastException during construction.
        this.state = (SingleLiveEvent) notificationsCase.getState();
    }

    public SingleLiveEvent<Result<NotificationResponse>> getState() {
        return this.state;
    }

}
