/*
 * ViewModelProvider factory that wraps the limit case given at construction in a new
 * LimitHistoryViewModel on each create call, whatever class is asked for.
 */
package app.pool.view;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class LimitHistoryViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final LimitHistoryCase limitCase;

    public LimitHistoryViewModelFactory(LimitHistoryCase limitCase) {
        super();
        // A null case throws at construction rather than later in create.
        Intrinsics.checkNotNullParameter(limitCase, "limitCase");
        this.limitCase = limitCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        return (T) new LimitHistoryViewModel(this.limitCase);
    }
}
