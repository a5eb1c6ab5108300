package app.profile.viewmodel;

import app.shipment.model.ShipmentIdRequest;

import api.response.Result;
import api.response.ChallengeAction;
import api.response.StateHolder;

/**
 * State holder for challenge results, with the by-code, expected and all-agent challenge calls.
 */
public interface ChallengeCase extends StateHolder<Result<? extends ChallengeAction>> {

    public void getAgentChallengeByCode(String nationalID, String challengeName);

    public void getExpectedChallenges(ShipmentIdRequest shipmentID);

    public void getAllAgentChallenges(String nationalID);
}
