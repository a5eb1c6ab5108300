/*
 * Confirm action for the add-to-pool dialog. When invoked with the dialog, it reads the batch
 * reference number from the order cached statically on the batch order fragment. It also reads the
 * current user id from the host's settings. It then asks the host's view model to assign that
 * agent to that batch, turning both values into strings first.
 */
package app.batch.order.action;

import android.app.Dialog;

import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddToPoolAction extends Lambda implements Function1 {
    public final BatchShipmentView $orderHost;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showActionsDialog");
        app.batch.order.viewmodel.BatchViewOrderViewModel batchVM = this.$orderHost.getBatchVM();
        BatchViewOrderFragment.Companion.getClass();
        ShipmentOverview cachedOrder = BatchViewOrderFragment.cachedBatchOrder;
        // The cached order and its info must still be set when the confirm button fires. If either
        // is null, checkNotNull throws a NullPointerException and no assignment is requested.
        Intrinsics.checkNotNull(cachedOrder);
        ShipmentInfo info = cachedOrder.getInfo();
        Intrinsics.checkNotNull(info);
        String valueOf = String.valueOf(info.getBatchRefNumber());
        String valueOf2 = String.valueOf(this.$orderHost.getSettings().getUserId());
        Intrinsics.checkNotNullParameter(valueOf, "batchReferenceNumber");
        Intrinsics.checkNotNullParameter(valueOf2, "agentId");
        batchVM.batchCase.assignAgent(valueOf, valueOf2);
        return Unit.INSTANCE;
    }

    public AddToPoolAction(BatchShipmentView batchShipmentView) {
        super(1);
        this.$orderHost = batchShipmentView;
    }
}
