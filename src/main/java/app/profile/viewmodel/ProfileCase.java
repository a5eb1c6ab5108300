package app.profile.viewmodel;

import api.response.Result;
import api.response.StateHolder;
import api.response.UserAction;

/**
 * State holder for profile results, with the profile, bank, shipment, challenge and password calls.
 */
public interface ProfileCase extends StateHolder<Result<? extends UserAction>> {

    public void getAgentChallenges(String nationalID);

    public void getUserBankInfo(String userID);

    public void getUserInfo();

    public void getCompleteShipments(String userID);

    public void submitResetPassword(String token, String newPassword, String email);

    public void getActiveChallenges();

}
