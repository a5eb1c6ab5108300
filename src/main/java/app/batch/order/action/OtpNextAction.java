/*
 * Confirm action for the OTP dialog. Invoked with the dialog, it fetches the host's view model and
 * hands it the host's batch shipment id, returning Unit once the call is made.
 */
package app.batch.order.action;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Next action for an "assigned" batch; passes the host's shipmentIdBatch to isBatchDispatched.
 */
public final class OtpNextAction extends Lambda implements Function1 {
    public final BatchShipmentView $orderHost;

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showActionsDialog");
        app.batch.order.viewmodel.BatchViewOrderViewModel batchVM = this.$orderHost.getBatchVM();
        String str = this.$orderHost.shipmentIdBatch;
        if (str != null) {
            batchVM.isBatchDispatched(str);
            return Unit.INSTANCE;
        }
        // A null id means the host's late-initialised property was never set. Kotlin's
        // uninitialized-property exception is thrown and the view model is not called.
        Intrinsics.throwUninitializedPropertyAccessException("shipmentIdBatch");
        throw null;
    }

    public OtpNextAction(BatchShipmentView batchShipmentView) {
        super(1);
        this.$orderHost = batchShipmentView;
    }
}
