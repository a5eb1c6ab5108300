/*
 * Exposes the commission case's state as a SingleLiveEvent for the screen to observe and forwards
 * wallet balance requests to the case. Results arrive through that state, not as return values.
 */
package app.pool.view;

import androidx.lifecycle.ViewModel;

import api.response.BalanceState;

import app.settings.SingleLiveEvent;

import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class CommissionHistoryViewModel extends ViewModel {
    public final CommissionHistoryCase commissionHistoryCase;
    public final SingleLiveEvent<Result<BalanceState>> historyState;

    public CommissionHistoryViewModel(CommissionHistoryCase commisionHistoryCase) {
        super();
        Intrinsics.checkNotNullParameter(commisionHistoryCase, "commisionHistoryCase");
        this.commissionHistoryCase = commisionHistoryCase;
        // The cast assumes that getState returns a SingleLiveEvent; any other holder type throws
        // ClassCastException during construction.
        historyState = (SingleLiveEvent) commisionHistoryCase.getState();
    }

    public final void getWalletBalance(String userID) {
        Intrinsics.checkNotNullParameter(userID, "userID");
        this.commissionHistoryCase.getWalletBalance(userID);
    }
}
