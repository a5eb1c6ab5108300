/*
 * Creates OrderHistoryViewModel instances around one shared OrderHistoryCase, so every view model
 * it makes sees the same state.
 */
package app.orderhistory.model;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class OrderHistoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final OrderHistoryCase orderHistoryCase;

    public OrderHistoryViewModelFactory(OrderHistoryCase orderHistoryCase) {
        Intrinsics.checkNotNullParameter(orderHistoryCase, "orderHistoryCase");
        this.orderHistoryCase = orderHistoryCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is ignored. Asking for any other ViewModel type fails with
        // ClassCastException where the result is used.
        return (T) new OrderHistoryViewModel(this.orderHistoryCase);
    }
}
