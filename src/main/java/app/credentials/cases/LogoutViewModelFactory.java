package app.credentials.cases;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory class for creating LogoutViewModel instances with a LogoutCase dependency.
 */
public final class LogoutViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    // Use case dependency
    public final LogoutCase logoutCase;

    /**
     * Constructor that accepts a LogoutCase.
     */
    public LogoutViewModelFactory(LogoutCase logoutCase) {
        super();
        // Fails fast on null, so create() never builds a view model without a use case.
        Intrinsics.checkNotNullParameter(logoutCase, "logoutCase");
        this.logoutCase = logoutCase;
    }

    /**
     * Creates a new instance of LogoutViewModel.
     *
     * @param modelClass the class of the ViewModel to create
     * @return a new instance of LogoutViewModel
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // modelClass is ignored beyond its null check. Each call returns a new LogoutViewModel
        // sharing the same logoutCase, whatever class was requested.
        return (T) new LogoutViewModel(logoutCase);
    }
}
