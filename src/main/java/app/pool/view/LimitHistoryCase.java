package app.pool.view;

import api.response.LimitState;
import api.response.StateHolder;
import api.response.Result;

/**
 * Every operation returns void. The only output visible here is getState.
 */
public interface LimitHistoryCase extends StateHolder<Result<? extends LimitState>> {
    // The carry-limit history, one page (getLimitHistory).
    void getLimitHistory(String userID, int page);

    // The shipments the agent holds as cash on hand (getOnHandShipments).
    void getOnHandShipments(String userID);

    // The agent's carry limit (getDefaultCarryLimit).
    void getDefaultCarryLimit(String userID);

    // The agent's current carry balance, the cash on hand (getCurrentCarryLimit).
    void getCurrentCarryLimit(String userID);
}
