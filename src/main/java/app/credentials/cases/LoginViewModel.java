package app.credentials.cases;

import androidx.lifecycle.ViewModel;

import api.response.LoginState;
import api.response.Result;

import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel that manages login state and exposes it to the UI.
 */
public final class LoginViewModel extends ViewModel {

    // Login use case implementation
    public final LoginCase loginCase;

    // Event holder exposing the login state to the UI
    public final SingleLiveEvent<Result<LoginState>> state;

    /**
     * Constructor to inject the LoginCase dependency.
     */
    public LoginViewModel(LoginCase loginCase) {
        super();
        // Fails fast on a null use case, before any field is assigned.
        Intrinsics.checkNotNullParameter(loginCase, "loginCase");
        // state is the use case's own holder. getState() must return a SingleLiveEvent, or the
        // cast below throws ClassCastException.
        this.loginCase = loginCase;

        // Subscribe to login state updates from the use case
        state = (SingleLiveEvent<Result<LoginState>>) (SingleLiveEvent) loginCase.getState();
    }
}
