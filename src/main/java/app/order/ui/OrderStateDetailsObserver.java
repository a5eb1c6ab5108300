/*
 * Turns each Result emitted by a LiveData into progress UI for the order-details presenter.
 * Loading shows the spinner, Success hides it and passes the PoolState payload to
 * handleDispatchResult, and Error only hides it.
 */
package app.order.ui;

import api.response.PoolState;
import api.response.Result;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStateDetailsObserver implements Observer {
    public final OrderDetailsPresenter fragment;

    public OrderStateDetailsObserver(OrderDetailsPresenter orderDetailsPresenter) {

        this.fragment = orderDetailsPresenter;
    }

    @Override
    public final void onChanged(Object t) {
        OrderDetailsPresenter fragment = this.fragment;
        Result states = (Result) t;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(states, "states");
        if (states instanceof Result.Loading) {
            fragment.showProgress();
            return;
        }
        if (states instanceof Result.Success) {
            fragment.hideProgress();
            // The cast assumes every Success from this source carries a PoolState; any other
            // payload type throws ClassCastException here.
            fragment.handleDispatchResult((PoolState) ((Result.Success) states).value);
        } else if (states instanceof Result.Error) {
            fragment.hideProgress();
            Result.Error error = (Result.Error) states;
        }
    }
}
