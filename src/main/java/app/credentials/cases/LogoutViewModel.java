package app.credentials.cases;

import androidx.lifecycle.ViewModel;

import api.response.LogoutState;
import api.response.Result;

import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel class to handle logout logic and expose its state to the UI.
 */
public final class LogoutViewModel extends ViewModel {

    // Use case for logout logic
    public final LogoutCase logoutCase;

    // Event holder to observe logout state in the UI
    public final SingleLiveEvent<Result<LogoutState>> state;

    /**
     * Constructor to initialize with the use case and subscribe to state updates.
     */
    public LogoutViewModel(LogoutCase logoutCase) {
        super();
        Intrinsics.checkNotNullParameter(logoutCase, "logoutCase");

        // The use case is kept so callers can start logout through it.
        this.logoutCase = logoutCase;
        // state is the use case's own holder, not a copy. getState() must return a
        // SingleLiveEvent, or this cast throws ClassCastException.
        state = (SingleLiveEvent<Result<LogoutState>>) (SingleLiveEvent) logoutCase.getState();
    }
}
