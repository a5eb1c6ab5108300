/*
 * Reacts to user-action results for the order-details presenter by toggling progress. On a
 * successful profile response it copies the terminal id into the presenter's agentInfo. Loading
 * returns right after showing progress, and an Error only hides it.
 */
package app.order.ui;

import api.response.Result;
import api.response.UserAction;
import app.shipment.model.UserProfile;
import androidx.lifecycle.Observer;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OrderStateFragmentObserver implements Observer {
    public final OrderDetailsPresenter fragment;

    public OrderStateFragmentObserver(OrderDetailsPresenter orderDetailsPresenter) {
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
            UserAction it2 = (UserAction) ((Result.Success) states).value;
            // Only a ProfileResponse is acted on; any other UserAction inside a Success is ignored
            // once progress is hidden.
            if (it2 instanceof UserAction.ProfileResponse) {
                UserAction.ProfileResponse profileResponse = (UserAction.ProfileResponse) it2;
                if (AppUtils.isSuccessful(profileResponse.data)) {
                    // The first item of the response data is taken as the profile, and only after
                    // AppUtils.isSuccessful has approved that data.
                    UserProfile profile = (UserProfile) AppUtils.getItemAt(profileResponse.data, 0);
                    fragment.agentInfo.setTerminalId(profile.getTerminalId());
                }
            }
        } else if (states instanceof Result.Error) {
            fragment.hideProgress();
            Result.Error error = (Result.Error) states;
        }
    }
}
