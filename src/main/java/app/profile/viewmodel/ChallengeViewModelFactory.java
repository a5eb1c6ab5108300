/*
 * Builds challenge view models, and every one of them shares the single case given to the factory.
 */
package app.profile.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeViewModelFactory extends ViewModelProvider.NewInstanceFactory {
    public final ChallengeCase challengeCase;

    public ChallengeViewModelFactory(ChallengeCase challCase) {
        Intrinsics.checkNotNullParameter(challCase, "chalengeCase");
        this.challengeCase = challCase;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The requested class is not inspected: every request returns a ChallengeViewModel cast to
        // the caller's type.
        return (T) new ChallengeViewModel(challengeCase);
    }
}
