/*
 * Callback, run with a Dialog as its receiver, that asks the view model whether the batch in the
 * fragment's static order cache has been dispatched. It fails when the cache is empty but returns
 * quietly when the cached order has no info. The dialog argument is only checked for null.
 */
package app.batch.order.ui;

import android.app.Dialog;

import app.batch.order.viewmodel.BatchViewOrderViewModel;

import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import app.shipment.model.ShipmentInfo;
import app.shipment.model.ShipmentOverview;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ShowMessageDialogAction extends Lambda implements Function1 {
    public final BatchViewOrderFragment fragment;

    public ShowMessageDialogAction(BatchViewOrderFragment batchViewOrderFragment) {
        super(1);
        this.fragment = batchViewOrderFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showActionsDialog");
        BatchViewOrderViewModel batchViewModel = this.fragment.getBatchViewModel();
        BatchViewOrderFragment.Companion batchViewOrderFragment = BatchViewOrderFragment.Companion;
        ShipmentOverview cachedBatchOrder = BatchViewOrderFragment.cachedBatchOrder;
        // The cached order itself must exist. Here checkNotNull throws when the static cache is
        // null.
        Intrinsics.checkNotNull(cachedBatchOrder);
        ShipmentInfo info = cachedBatchOrder.getInfo();
        // A missing info stops the call, since there is no reference number to send.
        if (info == null) {
            return Unit.INSTANCE;
        }
        // The reference number is passed as a string. This call only starts the check, and no
        // result comes back through this method.
        batchViewModel.isBatchDispatched(String.valueOf(info.getBatchRefNumber()));
        return Unit.INSTANCE;
    }
}
