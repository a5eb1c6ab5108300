package app.credentials.cases;

import api.response.LoginState;
import api.response.Result;
import api.response.StateHolder;

/**
 * Interface defining the login use case behaviors.
 * Used by LoginViewModel.
 */
public interface LoginCase extends StateHolder<Result<? extends LoginState>> {

    // Requests the reset-password link for a national id and access point
    void sendResetPasswordUrl(String nationalID, String accessPoint);

    // Logs in with national id, password and the terms version and version number
    void login(String nationalId, String password, String version, String versionNumber);

    // Registers the device's messaging token for a user
    void registerDevice(final int userId, final String deviceToken);

    // Starts login OTP verification using SMS and Email OTP UUIDs
    void verifyOtp(String userId, String otp, String accessPoint);
}
