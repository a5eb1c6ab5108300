package app.profile.viewmodel;

import app.shipment.model.ShipmentIdRequest;

import api.response.Result;
import api.response.ChallengeAction;
import api.response.StateHolder;

/**
 * State holder for challenge results, with alert, detail and challenge-opening actions.
 */
public interface ChallengeCase extends StateHolder<Result<? extends ChallengeAction>> {

    public void showAlert(String phone, String msg);

    public void showDetail(ShipmentIdRequest id);

    public void openChallenge(String action);
}
