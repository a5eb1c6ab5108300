/*
 * Dialog action that reports the agent's status and last known location for the current shipment
 * through the general-pool view model. It reads the user id from the SharedPrefs singleton twice
 * and parses the presenter's shipment id as an int. Latitude and longitude come from the
 * presenter's last location.
 */
package app.order.ui;

import android.app.Dialog;
import app.settings.SharedPrefs;
import app.pool.general.viewmodel.GeneralPoolViewModel;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class SendLocationAction extends Lambda implements Function1 {
    public final OrderDetailsPresenter fragment;

    public SendLocationAction(OrderDetailsPresenter orderDetailsPresenter) {
        super(1);
        this.fragment = orderDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Dialog $this$showActionsDialog = (Dialog) obj;
        Intrinsics.checkNotNullParameter($this$showActionsDialog, "$this$showActionsDialog");
        GeneralPoolViewModel generalPoolViewModel = this.fragment.orderRepository;
        // A null view model, SharedPrefs instance or shipment id aborts with an exception before
        // any update is sent.
        if (generalPoolViewModel != null) {
            SharedPrefs instance = SharedPrefs.instance;
            if (instance == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            String agentId = String.valueOf(instance.getUserId());
            String shipmentId = this.fragment.shipmentId_;
            if (shipmentId == null) {
                Intrinsics.throwUninitializedPropertyAccessException("shipmentId_");
                throw null;
            }
            // shipmentId_ must be a decimal integer string: "42" becomes 42, while a non-numeric
            // value throws NumberFormatException.
            int parseInt = Integer.parseInt(shipmentId);
            SharedPrefs instance2 = SharedPrefs.instance;
            if (instance2 == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            // The same user id is passed as both the first and the third argument.
            generalPoolViewModel.updateAgentStatus(agentId, parseInt, String.valueOf(instance2.getUserId()), "", String.valueOf(this.fragment.getLastLocation().getLatitude()), String.valueOf(this.fragment.getLastLocation().getLongitude()));
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("generalPoolVM");
        throw null;
    }
}
