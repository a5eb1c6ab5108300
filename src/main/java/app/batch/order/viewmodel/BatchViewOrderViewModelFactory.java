/*
 * Factory that builds BatchViewOrderViewModel from a shared batch-case object, which the view
 * model needs as its constructor argument.
 */
package app.batch.order.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class BatchViewOrderViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final CollectionUtils batchCase;

    public BatchViewOrderViewModelFactory(CollectionUtils collectionUtils) {
        Intrinsics.checkNotNullParameter(collectionUtils, "batchCase");
        this.batchCase = collectionUtils;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is not checked, and the new BatchViewOrderViewModel is cast to T.
        // The factory must therefore only be asked for that view model type.
        return (T) new BatchViewOrderViewModel(this.batchCase);
    }
}
