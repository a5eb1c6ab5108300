/*
 * Holds a ReturnsCase and exposes that case's state as a SingleLiveEvent for the returns screen to
 * observe.
 */
package returns.model;

import androidx.lifecycle.ViewModel;

import app.settings.SingleLiveEvent;

import api.response.Result;
import api.response.ReturnsResult;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationsViewModel extends ViewModel {
    public final ReturnsCase returnsCase;
    public final SingleLiveEvent<Result<ReturnsResult>> state;

    public NotificationsViewModel(ReturnsCase notificationsCase) {
        Intrinsics.checkNotNullParameter(notificationsCase, "notificationsCase");
        this.returnsCase = notificationsCase;
        // getState must return a SingleLiveEvent, or this cast throws a ClassCastException.
        this.state = (SingleLiveEvent) notificationsCase.getState();
    }
}
