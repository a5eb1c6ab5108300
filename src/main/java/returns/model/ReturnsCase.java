/*
 * A source of returns results that publishes them through its state and can be asked to reload.
 */
package returns.model;

import api.response.Result;
import api.response.ReturnsResult;
import api.response.StateHolder;

public interface ReturnsCase extends StateHolder<Result<? extends ReturnsResult>> {
    void refresh();
}
