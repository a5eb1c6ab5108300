/*
 * Maps shipment load states onto the presenter. Loading shows progress. Success hides progress and
 * passes the ShipmentResponse to handleResult. Error only hides progress.
 */
package app.order.ui;

import androidx.lifecycle.Observer;

import api.response.Result;
import api.response.ShipmentResponse;
import kotlin.jvm.internal.Intrinsics;

public final class ShipmentStateObserver implements Observer {
    public final OrderDetailsPresenter fragment;

    public ShipmentStateObserver(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderDetailsPresenter this$0 = this.fragment;
        Result states = (Result) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(states, "states");
        if (states instanceof Result.Loading) {
            this$0.showProgress();
        } else if (states instanceof Result.Success) {
            this$0.hideProgress();
            // Progress is hidden before handleResult runs, so the spinner is already gone even if
            // handleResult throws.
            this$0.handleResult((ShipmentResponse) ((Result.Success) states).value);
        } else if (states instanceof Result.Error) {
            this$0.hideProgress();
            Result.Error this_with = (Result.Error) states;
        }
    }
}
