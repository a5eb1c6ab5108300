package app.gamification;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;
import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

// Posts the loading state once the single challenge request is subscribed.
public final class ChallengeJoinStart implements Consumer {
    public final GamificationViewModel owner;

    @Override
    public void accept(Object obj) {
        GamificationViewModel gamificationViewModel = this.owner;
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(gamificationViewModel, "this$0");
        // Loading lands on the shared state that getAgentChallengeByCode later fills with one challenge's
        // progress or an error.
        gamificationViewModel.state.postValue(Result.Loading.INSTANCE);
    }

    public ChallengeJoinStart(GamificationViewModel gamificationViewModel) {
        this.owner = gamificationViewModel;
    }
}
