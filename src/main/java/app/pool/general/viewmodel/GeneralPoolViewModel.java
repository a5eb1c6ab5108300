/*
 * ViewModel that wraps a GeneralPoolCase and exposes the case's state as a SingleLiveEvent. It
 * forwards three of the case's operations after null-checking their required string arguments.
 */
package app.pool.general.viewmodel;

import androidx.lifecycle.ViewModel;

import api.response.PoolState;
import api.response.Result;
import app.settings.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

public final class GeneralPoolViewModel extends ViewModel {

    public final GeneralPoolCase useCase;
    public final SingleLiveEvent<Result<PoolState>> state;


    public GeneralPoolViewModel(GeneralPoolCase generalPoolCase) {
        Intrinsics.checkNotNullParameter(generalPoolCase, "generalPoolCase");

        this.useCase = generalPoolCase;
        // The double cast works only if getState really returns a SingleLiveEvent. Any other
        // holder throws ClassCastException when this ViewModel is constructed.
        this.state = (SingleLiveEvent<Result<PoolState>>) (SingleLiveEvent) generalPoolCase.getState();
    }

    /**
     * agentNote is not null-checked and is passed on as given. agentNote, agentLat and agentLong
     * fill the use case's reason, comment and remarks parameters in that order.
     */
    public final void updateAgentStatus(String agentId,int agentStatus,String changedByUserID,String agentNote,String agentLat,String agentLong) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        Intrinsics.checkNotNullParameter(changedByUserID, "changedByUserID");
        Intrinsics.checkNotNullParameter(agentLat, "agentLat");
        Intrinsics.checkNotNullParameter(agentLong, "agentLong");
        this.useCase.updateAgentStatus(agentId,agentStatus,changedByUserID,agentNote,agentLat,agentLong);
    }
    public final void getPublicBatch(String agentId) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        this.useCase.getPublicBatch(agentId);
    }
    /**
     * Forwards the checked agentId to the use case's acceptAgent.
     */
    public final void loadBatchDetails(String agentId) {
        Intrinsics.checkNotNullParameter(agentId, "agentId");
        this.useCase.acceptAgent(agentId);
    }
}
