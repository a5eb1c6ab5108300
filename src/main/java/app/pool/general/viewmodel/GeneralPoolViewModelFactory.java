/*
 * Factory that builds every GeneralPoolViewModel around the single GeneralPoolCase given to it, so
 * all ViewModels it creates share that case.
 */
package app.pool.general.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralPoolViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    public final GeneralPoolCase useCase;

    public GeneralPoolViewModelFactory(GeneralPoolCase generalPoolCase) {
        Intrinsics.checkNotNullParameter(generalPoolCase, "generalPoolCase");
        this.useCase = generalPoolCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is never consulted and the cast to T is unchecked. Callers must
        // therefore request only GeneralPoolViewModel from this factory.
        return (T) new GeneralPoolViewModel(this.useCase);
    }
}
