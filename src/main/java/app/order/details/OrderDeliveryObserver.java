/*
 * Reacts to Result values for the order details screen while a user profile loads. Loading shows
 * the fragment's spinner. Success hides the spinner and, for a profile response with data, copies
 * the terminal id. Error hides the spinner and passes the exception to the fragment's error
 * dialog.
 */
package app.order.details;

import androidx.lifecycle.Observer;

import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;

import api.response.BaseFragment;
import api.response.Result;
import api.response.UserAction;
import app.shipment.model.UserProfile;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class OrderDeliveryObserver implements Observer {
    public final ViewOrderDetailsFragment fragment;

    @Override
    public final void onChanged(Object value) {
        BaseFragment fragment = this.fragment;
        Result state = (Result) value;
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullExpressionValue(state, "states");
        if (state instanceof Result.Loading) {
            fragment.showLoading();
        } else if (state instanceof Result.Success) {
            fragment.hideLoading();
            // Success values are cast to UserAction. Any action other than ProfileResponse, or a
            // profile response without data, only hides the spinner.
            UserAction action = (UserAction) ((Result.Success) state).value;
            if (action instanceof UserAction.ProfileResponse) {
                UserAction.ProfileResponse profileResponse = (UserAction.ProfileResponse) action;
                if (AppUtils.hasData(profileResponse.data)) {
                    // Only the first profile in the response is used. Its terminal id is stored on
                    // the object that the fragment's getInstance returns.
                    UserProfile profile = (UserProfile) AppUtils.getItemAt(profileResponse.data, 0);
                    fragment.getInstance().setTerminalId(profile.getTerminalId());
                }
            }
        } else if (state instanceof Result.Error) {
            fragment.hideLoading();
            fragment.showErrorDialog(((Result.Error) state).exception);
        }
    }

    public OrderDeliveryObserver(ViewOrderDetailsFragment fragment) {
        this.fragment = fragment;
    }
}
