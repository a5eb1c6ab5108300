/*
 * Holds a profile case and exposes that case's state holder as a single live event, which
 * observers of profile results watch.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import api.response.Result;
import api.response.UserAction;

import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model for profile UseCase logic
 */
public final class ProfileViewModel extends ViewModel {
    public final ProfileCase profileCase;
    public final SingleLiveEvent<Result<UserAction>> state;

    public ProfileViewModel(ProfileCase case_s) {
        Intrinsics.checkNotNullParameter(case_s, "profileCase");
        this.profileCase = case_s;
        // The double cast through the raw type only narrows the generic type. It succeeds only if
        // the case's state really is a SingleLiveEvent; otherwise a ClassCastException is thrown.
        this.state = (SingleLiveEvent<Result<UserAction>>) (SingleLiveEvent) case_s.getState();
    }
}
