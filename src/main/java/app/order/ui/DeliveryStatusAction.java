package app.order.ui;

import android.app.Dialog;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Makes the same delivery choice as MarkDeliveredAction, but skips the scanned-items check.
 */
public final class DeliveryStatusAction extends Lambda implements Function1 {
    public final OrderDetailsPresenter fragment;

    public DeliveryStatusAction(OrderDetailsPresenter orderDetailsPresenter) {
        super(1);
        this.fragment = orderDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Dialog $this$showActionsDialog = (Dialog) obj;
        Intrinsics.checkNotNullParameter($this$showActionsDialog, "$this$showActionsDialog");
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.Companion;
        Integer requireScan = ViewOrderDetailsFragment.currentOrder.getRequireScanBeforeDispatch();
        // Only a scan-before-dispatch flag of 1 uses updateShipmentStatus; a null or any other
        // value calls dispatchShipment with the agent id. The order is read from the static
        // currentOrder at click time.
        if (requireScan != null && requireScan.intValue() == 1) {
            this.fragment.updateShipmentStatus(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), "delivered", false);
        } else {
            this.fragment.getScanItemsVM().dispatchShipment(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), String.valueOf(this.fragment.agentInfo.getUserId()), "");
        }
        return Unit.INSTANCE;
    }
}
