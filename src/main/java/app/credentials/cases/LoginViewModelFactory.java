package app.credentials.cases;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory class to create instances of LoginViewModel with a LoginCase dependency.
 */
public final class LoginViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    // Use case dependency
    public final LoginCase loginCase;

    /**
     * Constructor to inject the LoginCase.
     */
    public LoginViewModelFactory(LoginCase loginCase) {
        super();
        Intrinsics.checkNotNullParameter(loginCase, "loginCase");
        this.loginCase = loginCase;
    }

    /**
     * Creates and returns a LoginViewModel instance.
     */
    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        // modelClass is only null-checked and never inspected.
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Every request yields a new LoginViewModel sharing this factory's loginCase, whatever
        // class was asked for.
        return (T) new LoginViewModel(loginCase);
    }
}
