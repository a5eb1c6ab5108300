/*
 * Runs as a dialog action that closes out the current order's shipment by choosing between two
 * presenter paths. It reads the static currentOrder from ViewOrderDetailsFragment when invoked, so
 * that order must be set before the action fires. It also asks the shared ScannedItemsAnalyser
 * whether every item is already delivered.
 */
package app.order.ui;

import android.app.Dialog;
import app.shipment.scan.ScannedItemsAnalyser;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class MarkDeliveredAction extends Lambda implements Function1 {
    /**
     * Its areAllItemsDelivered result decides the branch, but it is consulted only when the
     * order's scan-before-dispatch flag is 1.
     */
    public final ScannedItemsAnalyser actionModel;
    public final OrderDetailsPresenter fragment;

    public MarkDeliveredAction(ScannedItemsAnalyser scannedItemsAnalyser, OrderDetailsPresenter orderDetailsPresenter) {
        super(1);
        this.actionModel = scannedItemsAnalyser;
        this.fragment = orderDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Dialog $this$showActionsDialog = (Dialog) obj;
        Intrinsics.checkNotNullParameter($this$showActionsDialog, "$this$showActionsDialog");
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.Companion;
        Integer requireScan = ViewOrderDetailsFragment.currentOrder.getRequireScanBeforeDispatch();
        // A scan before dispatch with items still undelivered goes through updateShipmentStatus;
        // every other case, including a null flag or all items delivered, calls dispatchShipment.
        if (requireScan != null && requireScan.intValue() == 1 && !this.actionModel.areAllItemsDelivered()) {
            this.fragment.updateShipmentStatus(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), "delivered", false);
        } else {
            // The agent id is taken from the presenter's agentInfo, and an empty string is passed
            // as the third argument.
            this.fragment.getScanItemsVM().dispatchShipment(String.valueOf(ViewOrderDetailsFragment.currentOrder.getShipmentId()), String.valueOf(this.fragment.agentInfo.getUserId()), "");
        }
        return Unit.INSTANCE;
    }
}
