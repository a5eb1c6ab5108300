/*
 * One-argument callback, run with a Dialog as its receiver, that assigns the current user as agent
 * of the batch order held in the fragment's static cache. It reads the cached ShipmentOverview and
 * its info, then turns the batch reference number and the user id into strings. It passes both to
 * the view model's batchCase.assignAgent. The dialog is only null-checked and is not otherwise
 * used.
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

public final class ShowActionsDialogAction extends Lambda implements Function1 {
    public final BatchViewOrderFragment fragment;

    public ShowActionsDialogAction(BatchViewOrderFragment batchViewOrderFragment) {
        super(1);
        this.fragment = batchViewOrderFragment;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showActionsDialog");
        BatchViewOrderViewModel batchViewModel = this.fragment.getBatchViewModel();
        BatchViewOrderFragment.Companion batchViewOrderFragment = BatchViewOrderFragment.Companion;
        ShipmentOverview cachedBatchOrder = BatchViewOrderFragment.cachedBatchOrder;
        // Both the static cache and its info must be filled before this runs, since each
        // checkNotNull fails with an exception on null.
        Intrinsics.checkNotNull(cachedBatchOrder);
        ShipmentInfo info = cachedBatchOrder.getInfo();
        Intrinsics.checkNotNull(info);
        String batchReferenceNumber = String.valueOf(info.getBatchRefNumber());
        String agentId = String.valueOf(this.fragment.getInstance().getUserId());
        Intrinsics.checkNotNullParameter(batchReferenceNumber, "batchReferenceNumber");
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        batchViewModel.batchCase.assignAgent(batchReferenceNumber, agentId);
        // Function1 needs a return value, so Unit.INSTANCE stands for "no result".
        return Unit.INSTANCE;
    }
}
