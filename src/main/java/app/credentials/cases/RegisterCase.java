package app.credentials.cases;

import api.response.OnboardingResponse;
import api.response.Result;
import api.response.StateHolder;

import app.shipment.model.UserProfile2;

/**
 * Interface defining user registration actions.
 */
public interface RegisterCase extends StateHolder<Result<? extends OnboardingResponse>> {

    // Starts the registration process with the provided user data
    void registerUser(String userId, int genderId, String dob, String iban, String bankId);

    // Requests an OTP to be sent to the given email address
    void submitEmail(String email);

    // Requests an OTP to be sent to the given phone number
    void requestOtp(String phoneNumber);

    // Checks an OTP against the uuid of its phone or email request
    void verifyOtp(String OtpUuid, String otp);

    // Displays a loading indicator during registration
    void showLoading();

    // Hides the loading indicator after registration completes
    void hideLoading();

    // Opens the login screen after registration
    void openLogin();

    // Shows an error message if registration fails
    void showRegisterError();

    // Saves user data entered during the registration process
    void saveUserData(UserProfile2 user);
}
