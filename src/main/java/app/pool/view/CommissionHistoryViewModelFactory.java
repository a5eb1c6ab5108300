/*
 * ViewModelProvider factory that returns a new CommissionHistoryViewModel around the one case
 * given at construction, ignoring the class requested.
 */
package app.pool.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionHistoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final CommissionHistoryCase commissionHistoryCase;

    public CommissionHistoryViewModelFactory(CommissionHistoryCase commisionHistoryCase) {
        super();
        Intrinsics.checkNotNullParameter(commisionHistoryCase, "commisionHistoryCase");
        this.commissionHistoryCase = commisionHistoryCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is only null-checked, and the result is cast unchecked to T.
        return (T)(new CommissionHistoryViewModel(this.commissionHistoryCase));
    }
}
