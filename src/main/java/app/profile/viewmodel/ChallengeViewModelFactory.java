package app.profile.viewmodel;

import c.q.w;
import c.q.x;

import g.o.b.Intrinsics;

public final class ChallengeViewModelFactory extends x.d_2 {
    public final ChallengeCase challengeCase;

    public ChallengeViewModelFactory(ChallengeCase challCase) {
        Intrinsics.h(challCase, "chalengeCase");
        this.challengeCase = challCase;
    }

    @Override
    public <T extends w> T a(Class<T> modelClass) {
        Intrinsics.h(modelClass, "modelClass");
        // modelClass is not consulted. Every request yields a ChallengeViewModel sharing this
        // factory's challengeCase.
        return (T) new ChallengeViewModel(challengeCase);
    }
}
