/*
 * Exposes the order-history state held by an OrderHistoryCase so the UI can observe it. The
 * ViewModel and the case share one state object.
 */
package app.orderhistory.model;

import androidx.lifecycle.ViewModel;

import api.response.OrderHistoryResponseBase;
import api.response.Result;

import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class OrderHistoryViewModel extends ViewModel {
    public final OrderHistoryCase orderHistoryCase;
    public final SingleLiveEvent<Result<OrderHistoryResponseBase>> state;

    public OrderHistoryViewModel(OrderHistoryCase notificationsCase) {
        Intrinsics.checkNotNullParameter(notificationsCase, "notificationsCase");
        this.orderHistoryCase = notificationsCase;
        // The unchecked cast requires getState() to return a SingleLiveEvent; otherwise
        // construction fails with ClassCastException.
        this.state = (SingleLiveEvent<Result<OrderHistoryResponseBase>>) (SingleLiveEvent) notificationsCase.getState();
    }
}
