package app.credentials.cases;

import api.response.LoginState;
import api.response.Result;
import api.response.StateHolder;

/**
 * Interface defining the login use case behaviors.
 * Used by LoginViewModel.
 */
public interface LoginCase extends StateHolder<Result<? extends LoginState>> {

    // Initiates the login process with credentials
    void login(String userName, String password);

    // Initiates registration process using provided user details
    void register(String nationalId, String email, String name, String phone);

    // Displays a login-related message with an icon and description
    void showMessage(final int icon, final String description);

    // Starts login OTP verification using SMS and Email OTP UUIDs
    void verifyOtp(String otpUuidSms, String otpUuidEmail, String otpString);
}
