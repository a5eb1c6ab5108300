package app.pool.view;

import api.response.LimitState;
import api.response.StateHolder;
import api.response.Result;

/**
 * Every operation returns void. The only output visible here is getState.
 */
public interface LimitHistoryCase extends StateHolder<Result<? extends LimitState>> {
    void updateLimit(String limitId, int limit);

    void loadLimitHistory(String userID);

    void deleteLimit(String limitId);

    void resetLimit(String limitId);
}
