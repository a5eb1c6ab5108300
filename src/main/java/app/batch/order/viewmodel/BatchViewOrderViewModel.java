/*
 * View model that forwards batch order requests to a batch-case object and exposes that object's
 * state as a single-fire event of Result<BatchAction>. It keeps no data of its own. Each request
 * method null-checks the reference number and passes it straight on.
 */
package app.batch.order.viewmodel;

import androidx.lifecycle.ViewModel;

import app.settings.SingleLiveEvent;

import api.response.BatchAction;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class BatchViewOrderViewModel extends ViewModel {
    public final CollectionUtils batchCase;
    public final SingleLiveEvent<Result<BatchAction>> state;

    public BatchViewOrderViewModel(CollectionUtils collectionUtils) {
        Intrinsics.checkNotNullParameter(collectionUtils, "batchCase");
        this.batchCase = collectionUtils;
        // The state is read once at construction and cast to SingleLiveEvent. If
        // batchCase.getState returns any other type, construction fails with ClassCastException.
        this.state = (SingleLiveEvent) collectionUtils.getState();
    }

    public final void getBatchDetails(String batchRefNumb) {
        Intrinsics.checkNotNullParameter(batchRefNumb, "batchRefNumb");
        this.batchCase.getBatchDetails(batchRefNumb);
    }

    public final void isBatchDispatched(String batchRefNumb) {
        Intrinsics.checkNotNullParameter(batchRefNumb, "batchRefNumb");
        this.batchCase.isBatchDispatched(batchRefNumb);
    }
}
