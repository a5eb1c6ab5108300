package app.pool.view;

import api.response.BalanceState;
import api.response.StateHolder;
import api.response.Result;

/**
 * Every operation returns void. The only output visible here is getState.
 */
public interface CommissionHistoryCase extends StateHolder<Result<? extends BalanceState>> {
    void updateCommission(String agentID, float ShipmentID, int amount);

    void fetchHistory(String userID);

    void changeStatus(String id, int status);
}
