/*
 * Holds a challenge case and exposes that case's state holder as a single live event, which
 * observers of challenge results watch.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;

import api.response.ChallengeAction;
import api.response.Result;

import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeViewModel extends ViewModel {
    public final ChallengeCase challengeCase;
    public final SingleLiveEvent<Result<ChallengeAction>> state;

    public ChallengeViewModel(ChallengeCase chall_Case) {
        Intrinsics.checkNotNullParameter(chall_Case, "challengeCase");
        this.challengeCase = chall_Case;
        // The double cast through the raw type only narrows the generic type. It succeeds only if
        // the case's state really is a SingleLiveEvent; otherwise a ClassCastException is thrown.
        this.state = (SingleLiveEvent<Result<ChallengeAction>>) (SingleLiveEvent) chall_Case.getState();
    }
}
