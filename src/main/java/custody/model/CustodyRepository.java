/*
 * Repository contract that pairs a custody request, by user, organization and status code, with
 * inherited state made of Result values that carry a CustodyAction.
 */
package custody.model;

import api.response.CustodyAction;
import api.response.Result;
import api.response.StateHolder;

public interface CustodyRepository extends StateHolder<Result<? extends CustodyAction>> {
    void getAgentCustody(String userId, String orgId, String statusCode);
}
