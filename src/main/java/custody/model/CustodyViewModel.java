/*
 * ViewModel that keeps the custody repository and exposes the repository's state as a
 * SingleLiveEvent for UI observers to subscribe to.
 */
package custody.model;

import androidx.lifecycle.ViewModel;

import api.response.CustodyAction;
import api.response.Result;

import app.settings.SingleLiveEvent;

public final class CustodyViewModel extends ViewModel {
    public final CustodyRepository custodyCase;
    public final SingleLiveEvent<Result<CustodyAction>> state;

    @SuppressWarnings("unchecked")
    public CustodyViewModel(CustodyRepository custodyCase) {
        this.custodyCase = custodyCase;
        // The double cast needs getState() to return a SingleLiveEvent; any other type throws
        // ClassCastException here.
        state = (SingleLiveEvent<Result<CustodyAction>>) (SingleLiveEvent) custodyCase.getState();
    }
}
