package app.credentials.cases;

import androidx.lifecycle.ViewModel;

import api.response.OnboardingResponse;
import api.response.Result;

import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * ViewModel that manages the registration process and exposes its state
 * to RegistrationActivity.
 */
public final class RegisterViewModel extends ViewModel {

    // Use case handling the business logic for registration
    public final RegisterCase registerCase;

    // Single live event used to observe registration state
    public final SingleLiveEvent<Result<OnboardingResponse>> registerState;

    /**
     * Constructor to initialize the ViewModel with a RegisterCase.
     * It also subscribes to state updates from the use case.
     *
     * @param registerCase Use case handling the registration process.
     */
    public RegisterViewModel(RegisterCase registerCase) {
        super();

        // Fails fast on a null use case, before any field is assigned.
        Intrinsics.checkNotNullParameter(registerCase, "registerCase");
        this.registerCase = registerCase;

        // registerState is the use case's own holder, so every update it posts reaches observers of
        // this view model. getState() must return a SingleLiveEvent, or this cast throws
        // ClassCastException.
        registerState = (SingleLiveEvent<Result<OnboardingResponse>>) (SingleLiveEvent) registerCase.getState();
    }
}
