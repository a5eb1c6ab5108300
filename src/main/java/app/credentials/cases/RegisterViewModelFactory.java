package app.credentials.cases;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory class that provides an instance of RegisterViewModel
 * with the required RegisterCase dependency.
 */
public final class RegisterViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    // The use case instance to be injected into the ViewModel
    public final RegisterCase registerCase;

    /**
     * Constructor to initialize the factory with the given RegisterCase.
     *
     * @param registerCase The use case that handles the registration logic.
     */
    public RegisterViewModelFactory(RegisterCase registerCase) {
        super();

        // Fails fast on null, so every view model built here gets a non-null use case.
        Intrinsics.checkNotNullParameter(registerCase, "registerCase");
        this.registerCase = registerCase;
    }

    /**
     * Creates a new instance of RegisterViewModel.
     *
     * @param modelClass The class type of the ViewModel.
     * @return A new RegisterViewModel instance.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is only null-checked and never inspected.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Each call returns a new RegisterViewModel, whatever class was requested. All instances
        // share this factory's single registerCase and therefore the same state holder.
        return (T) new RegisterViewModel(registerCase);
    }
}
