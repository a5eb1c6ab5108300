package app.credentials.cases;

import api.response.LogoutState;
import api.response.Result;
import api.response.StateHolder;

/**
 * Interface defining the logout use case.
 */
public interface LogoutCase extends StateHolder<Result<? extends LogoutState>> {

    // Initiates logout process using the current access token
    void logout(String userID);
}
