/*
 * Use-case contract for the general pool screen. It holds a state of Result-wrapped PoolState
 * values, and its operations return nothing, so callers such as GeneralPoolViewModel expose and
 * observe the held state instead.
 */
package app.pool.general.viewmodel;

import api.response.PoolState;
import api.response.Result;
import api.response.StateHolder;
import app.shipment.model.ChallengeFilter;

public interface GeneralPoolCase extends StateHolder<Result<? extends PoolState>> {
    void getPublicPool(ChallengeFilter challengeFilter);

    void getAllOrganizations();

    /**
     * Takes the batch with this reference number into the agent's pool.
     */
    void updateLocation(String batchReferenceNumber, String agentId);

    void updateAgentStatus(String agentId, int status, String changedByUserID, String reason, String comment, String remarks);

    void getPublicBatch(String agentId);

    void acceptAgent(String agentId);
}
