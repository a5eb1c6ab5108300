/*
 * Holds the limit history case and exposes the case's state as a SingleLiveEvent for observers. It
 * starts no request itself, so callers reach the case through limitCase.
 */
package app.pool.view;

import androidx.lifecycle.ViewModel;

import api.response.LimitState;

import app.settings.SingleLiveEvent;

import api.response.Result;

import kotlin.jvm.internal.Intrinsics;

public final class LimitHistoryViewModel extends ViewModel {
    public final LimitHistoryCase limitCase;
    public final SingleLiveEvent<Result<LimitState>> historyState;

    public LimitHistoryViewModel(LimitHistoryCase limitHistoryCase) {
        super();
        Intrinsics.checkNotNullParameter(limitHistoryCase, "limitHistoryCase");
        this.limitCase = limitHistoryCase;
        // Throws ClassCastException here if the case's state is not a SingleLiveEvent.
        historyState = (SingleLiveEvent) limitHistoryCase.getState();
    }
}
