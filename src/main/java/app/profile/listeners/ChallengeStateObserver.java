/*
 * Drives the view-all challenges screen from challenge result states. A loading state shows the
 * loading indicator. A success state rebuilds the challenge list and its adapter. An error state
 * hides loading and shows the exception. The observer writes into the fragment's challenges list,
 * adapter field and recycler view, so the fragment's recycler view must be set before a success
 * arrives.
 */
package app.profile.listeners;

import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.Observer;

import api.response.ChallengeAction;
import api.response.Result;

import app.challenges.ui.ChallengesAdapter;
import app.shipment.model.ChallengeProgress;

import com.solsato.zalsavio.plus.features.profile.fragment.ProfileChallengeViewAllFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeStateObserver implements Observer {
    
    public final ProfileChallengeViewAllFragment fragment;

    public ChallengeStateObserver(ProfileChallengeViewAllFragment profileChallengeViewAllFragment) {
        this.fragment = profileChallengeViewAllFragment;
    }

    @Override
    public void onChanged(Object obj) {
        ProfileChallengeViewAllFragment this$0 = this.fragment;
        // The value arrives untyped and is cast to Result; the null check below throws on a null
        // emission instead of ignoring it.
        Result result = (Result) obj;
        int DEFAULT_INDEX = ProfileChallengeViewAllFragment.DEFAULT_INDEX;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        if (result instanceof Result.Loading) {
            this$0.showLoading();
            return;
        }
        if (result instanceof Result.Success) {
            this$0.hideLoading();
            // A success that carries any other action type only hides the loading indicator.
            if (((Result.Success) result).value instanceof ChallengeAction.GetViewAllAgentChallenge) {
                // Clearing first makes the list match only the latest response: five challenges
                // followed by a response of three leaves three, not eight.
                this$0.challenges.clear();
                for (ChallengeProgress challenge : ((ChallengeAction.GetViewAllAgentChallenge) ((Result.Success) result).value).data) {
                    this$0.challenges.add(challenge);
                }
                // A new adapter is built over the same list on every success and stored on the
                // fragment before it is attached.
                ChallengesAdapter challengesAdapter = this$0.challengeAdapter = new ChallengesAdapter(this$0.challenges, false);
                RecyclerView recyclerView = this$0.rvChallenges;
                if (recyclerView != null) {
                    recyclerView.setAdapter(challengesAdapter);
                } else {
                    // This call throws an uninitialized-property exception when the recycler view
                    // is unset, so the throw after it is never reached.
                    Intrinsics.throwUninitializedPropertyAccessException("rv_challenges");
                    throw null;
                }
            }
        } else if (result instanceof Result.Error) {
            this$0.hideLoading();
            this$0.showError(((Result.Error) result).exception);
        }
    }
}
