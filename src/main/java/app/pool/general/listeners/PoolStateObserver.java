/*
 * Reacts to each pool request state emitted to the fragment. Loading shows the fragment's loading
 * indicator, and Success and Error both hide it. Error also shows the exception in an error
 * dialog. A successful GetActiveChallenge with non-empty data replaces the static challengeFilters
 * list that FilterResetClickListener later rebuilds from. Other actions and result types change
 * nothing else.
 */
package app.pool.general.listeners;

import androidx.lifecycle.Observer;

import api.response.Result;
import api.response.UserAction;
import app.shipment.model.Campaign;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import java.util.Iterator;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class PoolStateObserver implements Observer<Result<? extends UserAction>> {
    public final GeneralPoolFragment fragment;

    public PoolStateObserver(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Result<? extends UserAction> result) {
        GeneralPoolFragment generalPoolFragment = this.fragment;
        Result<? extends UserAction> result2 = result;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(generalPoolFragment, "this$0");
        // A null emission throws here before any branch runs.
        Intrinsics.checkNotNullExpressionValue(result2, "states");
        if (result2 instanceof Result.Loading) {
            generalPoolFragment.showLoading();
        } else if (result2 instanceof Result.Success) {
            generalPoolFragment.hideLoading();
            UserAction action = (UserAction) ((Result.Success) result2).value;
            if (action instanceof UserAction.GetActiveChallenge) {
                // Empty challenge data keeps the previous challengeFilters. For example, a list of
                // zero campaigns leaves the old filters in place, while two campaigns replace
                // them.
                if (!((UserAction.GetActiveChallenge) action).data.isEmpty()) {
                    GeneralPoolFragment.challengeFilters = ((UserAction.GetActiveChallenge) action).data;
                    Iterator iterator = GeneralPoolFragment.challengeFilters.iterator();
                    // The new list is stored first. A null element then makes requireNonNull
                    // throw, but the list stays assigned.
                    while (iterator.hasNext()) {
                        Objects.requireNonNull((Campaign) iterator.next());
                    }
                }
            }
        } else if (result2 instanceof Result.Error) {
            generalPoolFragment.hideLoading();
            generalPoolFragment.showErrorDialog(((Result.Error) result2).exception);
        }
    }
}
