/*
 * Reacts to each Result that the observed data emits and drives the LoginActivity screen through
 * password sign-in, OTP verification and password reset. A Loading result disables the password
 * field and sign-in button, while Success and Error enable them again. A successful login response
 * switches to the OTP panel and starts the activity's countdown timer. A successful OTP validation
 * writes the first returned profile into the session preferences and moves to the next screen, and
 * failures are shown in a one-button dialog. The state it shares with the activity lives in its
 * otpResendCount, otpLength, otpCountDownTimer and verifyOtpViewModel fields.
 */
package app.credentials.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.firebase.messaging.FirebaseMessaging;
import com.solsato.zalsavio.plus.OnboardingActivity;
import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.UserDataActivity;

import api.response.LoginState;
import api.response.Result;
import app.batch.order.viewmodel.CollectionUtils;
import app.otp.dialog.CancelDialogFunction;
import app.otp.dialog.ConfirmClickListener2;
import app.otp.dialog.DialogActionListener;
import app.pool.view.MyPoolViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.UserProfile;
import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Bound to a single LoginActivity, whose views and fields it reads and writes directly, so
 * callbacks need to arrive on the main thread while those views exist.
 */
public final class LoginStateObserver3 implements Observer {
    /**
     * The activity whose views, session store and OTP fields every branch below updates.
     */
    public final LoginActivity loginActivity;

    public LoginStateObserver3(LoginActivity loginActivity) {
        this.loginActivity = loginActivity;
    }

    /**
     * Branches on the Result subtype, then for Success on the LoginState subtype, so each emission
     * shows at most one dialog or starts at most one screen change.
     */
    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        UserProfile userProfile;
        DialogActionListener dialogActionListener;
        Button button;
        Dialog dialog;
        LoginActivity loginActivity = this.loginActivity;
        // A value that is not a Result throws ClassCastException here, and a null one fails the
        // not-null check two lines down.
        Result result = (Result) obj;
        int i = LoginActivity.DEFAULT_VALUE;
        Intrinsics.checkNotNullParameter(loginActivity, "this$0");
        Intrinsics.checkNotNullExpressionValue(result, "states");
        String str = "test00";
        // While a request is in flight, the password field and sign-in button are disabled so the
        // form cannot be sent again; Success and Error both re-enable them.
        if (result instanceof Result.Loading) {
            ((TextInputEditText) loginActivity.findViewCached(R.id.password_edittext)).setEnabled(false);
            ((Button) loginActivity.findViewCached(R.id.sign_in_button)).setEnabled(false);
        } else if (result instanceof Result.Success) {
            ((TextInputEditText) loginActivity.findViewCached(R.id.password_edittext)).setEnabled(true);
            ((Button) loginActivity.findViewCached(R.id.sign_in_button)).setEnabled(true);
            // The success value is cast to LoginState; SendDeviceTokenResponse and any other state
            // reach the final else and do nothing.
            LoginState loginState = (LoginState) ((Result.Success) result).value;
            if (loginState instanceof LoginState.LoginResponse) {
                // Failed sign-in: the attempt is counted in otpResendCount and the server's error
                // is shown in a one-action dialog; String.valueOf turns a missing message into the
                // text "null".
                if (!AppUtils.isSuccessful(((LoginState.LoginResponse) loginState).getData())) {
                    loginActivity.otpResendCount++;
                    String message = String.valueOf(((LoginState.LoginResponse) loginState).getData().getErrorMsg());
                    // Built from the failed state and the activity; when OK is tapped,
                    // ConfirmClickListener2 receives it together with the dialog.
                    StoreRedirectAction redirectAction = new StoreRedirectAction(loginState, loginActivity);
                    String title = loginActivity.getString(R.string.info);
                    dialog = new Dialog(loginActivity);
                    // The view returned by setUpDialog is used as the message TextView for this
                    // dialog.
                    TextView messageView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_one_action, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new ConfirmClickListener2(dialog, redirectAction));
                    // Returning here keeps the OTP panel hidden, so the user stays on the
                    // credentials form.
                    dialog.show();
                    return;
                }
                List<UserProfile> profiles2 = ((LoginState.LoginResponse) loginState).getData().getResponse();
                // A success with a null or empty profile list does nothing beyond re-enabling the
                // inputs above.
                if (profiles2 == null || profiles2.size() <= 0) {
                    return;
                }
                // Any exception in this block, including the unset-timer error below, is only
                // logged, and the view changes after it are skipped.
                try {
                    // Resets the count that the Validate2FAResponse branch compares against 3, so
                    // that check starts over for the newly sent code.
                    loginActivity.otpLength = 0;
                    ((Button) loginActivity.findViewCached(R.id.resend_otp)).setVisibility(View.GONE);
                    ((Button) loginActivity.findViewCached(R.id.verifieOTPBtn)).setVisibility(View.VISIBLE);
                    // If the activity never assigned its timer, the throw lands in the catch below
                    // and the OTP panel is not shown.
                    CountDownTimer countDownTimer = loginActivity.otpCountDownTimer;
                    if (countDownTimer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("timer");
                        countDownTimer = null;
                    }
                    countDownTimer.start();
                    // Clears the counter that the failed-login branch above increments.
                    loginActivity.otpResendCount = 0;
                    List<UserProfile> profiles3 = ((LoginState.LoginResponse) loginState).getData().getResponse();
                    if (profiles3 == null) {
                        userProfile = null;
                    } else {
                        // Only the first profile in the list is used.
                        userProfile = profiles3.get(0);
                    }
                    loginActivity.getSessionManager().setUserId(userProfile == null ? null : userProfile.getUserId());
                    // String.valueOf stores the text "null" when there is no profile or mobile
                    // number; the prompt below reads the phone back from the session and appends
                    // it to a fixed message.
                    loginActivity.getSessionManager().setUserPhone(String.valueOf(userProfile == null ? null : userProfile.getMobile()));
                    ((TextView) loginActivity.findViewCached(R.id.enterOTPTV)).setText(Intrinsics.stringPlus("من فضلك, قم بإدخال رمز التحقق المُرسل إلى رقم جوالك ", loginActivity.getSessionManager().getUserPhone()));
                    ((ConstraintLayout) loginActivity.findViewCached(R.id.LoginCL)).setVisibility(View.INVISIBLE);
                    ((ConstraintLayout) loginActivity.findViewCached(R.id.otpCL)).setVisibility(View.VISIBLE);
                    ((EditText) loginActivity.findViewCached(R.id.otp1)).requestFocus();
                    return;
                } catch (Exception e) {
                    AppUtils.logError(e, "Error: ", str);
                    return;
                }
            } else if (loginState instanceof LoginState.Validate2FAResponse) {
                // OTP validation failed: all three dialog variants share the info title, the
                // message layout and an OK handler that pairs the dialog with
                // CancelDialogFunction, and they differ in the message and in whether the current
                // code is retired.
                if (!AppUtils.isSuccessful(((LoginState.Validate2FAResponse) loginState).getData())) {
                    // Error code 5001 and a reached attempt limit both stop the timer, blank the
                    // countdown and replace the verify button with resend, so the current code
                    // cannot be submitted again.
                    if (((LoginState.Validate2FAResponse) loginState).getData().getErrorCode() != null && ((LoginState.Validate2FAResponse) loginState).getData().getErrorCode().intValue() == 5001) {
                        CountDownTimer countDownTimer2 = loginActivity.otpCountDownTimer;
                        if (countDownTimer2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("timer");
                            countDownTimer2 = null;
                        }
                        countDownTimer2.cancel();
                        ((TextView) loginActivity.findViewCached(R.id.countDownText)).setText("");
                        ((Button) loginActivity.findViewCached(R.id.resend_otp)).setVisibility(View.VISIBLE);
                        ((Button) loginActivity.findViewCached(R.id.verifieOTPBtn)).setVisibility(View.GONE);
                        String message = String.valueOf(((LoginState.Validate2FAResponse) loginState).getData().getErrorMsg());
                        String title = loginActivity.getString(R.string.info);
                        dialog = new Dialog(loginActivity);
                        TextView messageView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        button = (Button) dialog.findViewById(R.id.ok_button);
                        dialogActionListener = new DialogActionListener(dialog, CancelDialogFunction.INSTANCE);
                    } else if (loginActivity.otpLength >= 3) {
                        CountDownTimer countDownTimer3 = loginActivity.otpCountDownTimer;
                        if (countDownTimer3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("timer");
                            countDownTimer3 = null;
                        }
                        countDownTimer3.cancel();
                        ((TextView) loginActivity.findViewCached(R.id.countDownText)).setText("");
                        ((Button) loginActivity.findViewCached(R.id.resend_otp)).setVisibility(View.VISIBLE);
                        ((Button) loginActivity.findViewCached(R.id.verifieOTPBtn)).setVisibility(View.GONE);
                        // For example, a message "Wrong code" becomes "Wrong code " followed by
                        // the max_otp_attempts string, and a null message begins with "null".
                        String message = Intrinsics.stringPlus(((LoginState.Validate2FAResponse) loginState).getData().getErrorMsg(), Intrinsics.stringPlus(" ", loginActivity.getString(R.string.max_otp_attempts)));
                        String title = loginActivity.getString(R.string.info);
                        dialog = new Dialog(loginActivity);
                        TextView messageView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        button = (Button) dialog.findViewById(R.id.ok_button);
                        dialogActionListener = new DialogActionListener(dialog, CancelDialogFunction.INSTANCE);
                    } else {
                        String message = String.valueOf(((LoginState.Validate2FAResponse) loginState).getData().getErrorMsg());
                        String title = loginActivity.getString(R.string.info);
                        dialog = new Dialog(loginActivity);
                        TextView messageView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(message);
                        button = (Button) dialog.findViewById(R.id.ok_button);
                        dialogActionListener = new DialogActionListener(dialog, CancelDialogFunction.INSTANCE);
                    }
                    // The three branches above only pick the dialog, button and handler; the
                    // handler is attached and the dialog shown once, here.
                    button.setOnClickListener(dialogActionListener);
                    dialog.show();
                    return;
                }
                List<UserProfile> profiles4 = ((LoginState.Validate2FAResponse) loginState).getData().getResponse();
                // As with login, a null or empty list leaves the OTP panel as it is.
                if (profiles4 == null || profiles4.size() <= 0) {
                    return;
                }
                // Shows the credentials panel again and clears all six OTP digits and both
                // credential fields, so nothing entered for this login stays on screen.
                try {
                    ((ConstraintLayout) loginActivity.findViewCached(R.id.LoginCL)).setVisibility(View.VISIBLE);
                    ((ConstraintLayout) loginActivity.findViewCached(R.id.otpCL)).setVisibility(View.INVISIBLE);
                    ((EditText) loginActivity.findViewCached(R.id.otp1)).setText("");
                    ((EditText) loginActivity.findViewCached(R.id.otp2)).setText("");
                    ((EditText) loginActivity.findViewCached(R.id.otp3)).setText("");
                    ((EditText) loginActivity.findViewCached(R.id.otp4)).setText("");
                    ((EditText) loginActivity.findViewCached(R.id.otp5)).setText("");
                    ((EditText) loginActivity.findViewCached(R.id.otp6)).setText("");
                    ((TextInputEditText) loginActivity.findViewCached(R.id.username_sign_in_edittext)).setText("");
                    ((TextInputEditText) loginActivity.findViewCached(R.id.password_edittext)).setText("");
                    // Only the first profile is stored, and each field below stores null when
                    // there is no profile.
                    List<UserProfile> profiles5 = ((LoginState.Validate2FAResponse) loginState).getData().getResponse();
                    if (profiles5 == null) {
                        userProfile = null;
                    } else {
                        userProfile = profiles5.get(0);
                    }
                    loginActivity.getSessionManager().setUserId(userProfile == null ? null : userProfile.getUserId());
                    SharedPrefs sessionManager = loginActivity.getSessionManager();
                    String nationalId = userProfile == null ? null : userProfile.getNationalId();
                    // The national id and the token are written through the raw preferences
                    // editor; apply changes the in-memory values at once and writes to disk later,
                    // and readers must use these same key strings.
                    SharedPreferences.Editor editor = sessionManager.preferences.edit();
                    editor.putString("nationnal_id", nationalId);
                    editor.apply();
                    loginActivity.getSessionManager().setUserEmail(userProfile == null ? null : userProfile.getEmail());
                    SharedPrefs tokenSessionManager = loginActivity.getSessionManager();
                    String token = userProfile == null ? null : userProfile.getToken();
                    SharedPreferences.Editor tokenEditor = tokenSessionManager.preferences.edit();
                    tokenEditor.putString("user_token", token);
                    tokenEditor.apply();
                    // Stored as first name, a space, then last name, so "A" and "B" give "A B",
                    // and a missing part appears as "null".
                    loginActivity.getSessionManager().setUserName(Intrinsics.stringPlus(userProfile == null ? null : userProfile.getFirstName(), Intrinsics.stringPlus(" ", userProfile == null ? null : userProfile.getLastName())));
                    loginActivity.getSessionManager().setWalletCarryBalance(userProfile == null ? null : userProfile.getWalletCarryBalance());
                    loginActivity.getSessionManager().setWalletCommissionBalance(userProfile == null ? null : userProfile.getWalletCommissionBalance());
                    loginActivity.getSessionManager().setUserWalletId(userProfile == null ? null : userProfile.getWalletId());
                    loginActivity.getSessionManager().setIbanNumber(userProfile == null ? null : userProfile.getIbanNum());
                    loginActivity.getSessionManager().setUserJoinDate(userProfile == null ? null : userProfile.getCreatedAt());
                    loginActivity.getSessionManager().setTerminalId(userProfile == null ? null : userProfile.getTerminalId());
                    loginActivity.getSessionManager().setGender(userProfile == null ? null : userProfile.getGender());
                    loginActivity.getSessionManager().setRequireInsertBasicInfo(userProfile == null ? null : userProfile.getRequireInsertBasicInfo());
                    loginActivity.getSessionManager().setDateOfBirth(userProfile == null ? null : userProfile.getDateOfBirth());
                    loginActivity.getSessionManager().setUserPhone(userProfile == null ? null : userProfile.getMobile());
                    loginActivity.getSessionManager().setPoolCount(userProfile == null ? null : userProfile.getShipmentsOnhandCounts());
                    // Requests the messaging token asynchronously; LoginTaskListener receives the
                    // result together with the profile later, after the navigation below has
                    // already run.
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new LoginTaskListener(loginActivity, userProfile));
                    // getInt returns 1 when the key is absent, so a missing flag counts as still
                    // needing basic info and leads to UserDataActivity.
                    Integer restoreBasicInfoSettingPreferences = loginActivity.getSessionManager().preferences.getInt("is_require_insert_basic_info", 1);
                    if (restoreBasicInfoSettingPreferences == null || restoreBasicInfoSettingPreferences.intValue() != 1) {
                        // Onboarding also defaults to 1 when its key is missing; if the stored
                        // value is anything other than 1, no screen is started and the login
                        // activity stays open.
                        Integer restoreOnboardingScreenPreferences = loginActivity.getSessionManager().preferences.getInt("show_onboarding_screen", 1);
                        if (restoreOnboardingScreenPreferences != null && restoreOnboardingScreenPreferences.intValue() == 1) {
                            // finish comes before startActivity so the login screen is removed
                            // from the back stack and back does not return to it.
                            loginActivity.finish();
                            loginActivity.startActivity(new Intent(loginActivity, OnboardingActivity.class));
                        }
                    } else {
                        loginActivity.finish();
                        loginActivity.startActivity(new Intent(loginActivity, UserDataActivity.class));
                    }
                    // This runs after navigation has started; an unset view model throws into the
                    // catch below and is only logged.
                    MyPoolViewModel myPoolViewModel = loginActivity.verifyOtpViewModel;
                    if (myPoolViewModel != null) {
                        myPoolViewModel.getConstantsByCode("dalSupportNumber");
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("myPoolVM");
                        throw null;
                    }
                } catch (Exception e2) {
                    AppUtils.logError(e2, "Error: ", str);
                    return;
                }
            } else {
                // Only ResetPassWord states get handled here; SendDeviceTokenResponse and any
                // other state fall through with no action.
                if (!(loginState instanceof LoginState.SendDeviceTokenResponse) && (loginState instanceof LoginState.ResetPassWord)) {
                    // On success, the update is confirmed in a dialog, the sign-in controls are
                    // shown again and the reset-request controls are hidden.
                    if (AppUtils.isSuccessful(((LoginState.ResetPassWord) loginState).getData())) {
                        String passwordUpdated = loginActivity.getString(R.string.password_Updated);
                        String title = loginActivity.getString(R.string.info);
                        dialog = new Dialog(loginActivity);
                        TextView messageView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                        ((TextView) dialog.findViewById(R.id.title)).setText(title);
                        messageView.setText(passwordUpdated);
                        // OK opens the form for the mailed token and the new password.
                        ((Button) dialog.findViewById(R.id.ok_button)).setOnClickListener(new DialogActionListener(dialog, new ForgetPasswordDialogAction(loginActivity)));
                        dialog.show();
                        ((TextInputLayout) loginActivity.findViewCached(R.id.textInputLayout)).setVisibility(View.VISIBLE);
                        ((TextView) loginActivity.findViewCached(R.id.resetPassword)).setVisibility(View.VISIBLE);
                        ((Button) loginActivity.findViewCached(R.id.sign_in_button)).setVisibility(View.VISIBLE);
                        ((TextView) loginActivity.findViewCached(R.id.textView22)).setVisibility(View.VISIBLE);
                        ((Button) loginActivity.findViewCached(R.id.sendResetPasswordBtn)).setVisibility(View.GONE);
                        ((Button) loginActivity.findViewCached(R.id.backBtn1)).setVisibility(View.GONE);
                        return;
                    }
                    // On failure the server message is shown; Intrinsics.checkNotNull throws if
                    // the message is null, and because this sits outside any try the exception
                    // leaves onChanged.
                    String message = ((LoginState.ResetPassWord) loginState).getData().getErrorMsg();
                    Intrinsics.checkNotNull(message);
                    String title = loginActivity.getString(R.string.info);
                    dialog = new Dialog(loginActivity);
                    TextView messageView = (TextView) AppUtils.setUpDialog(dialog.getWindow(), 0, dialog, 1, R.layout.dialog_message_layout, R.id.message_body);
                    ((TextView) dialog.findViewById(R.id.title)).setText(title);
                    messageView.setText(message);
                    button = (Button) dialog.findViewById(R.id.ok_button);
                    dialogActionListener = new DialogActionListener(dialog, CancelDialogFunction.INSTANCE);
                    button.setOnClickListener(dialogActionListener);
                    dialog.show();
                    return;
                }
            }
        } else if (result instanceof Result.Error) {
            ((TextInputEditText) loginActivity.findViewCached(R.id.password_edittext)).setEnabled(true);
            ((Button) loginActivity.findViewCached(R.id.sign_in_button)).setEnabled(true);
            // The failure's exception is handed to CollectionUtils.showError together with the
            // activity.
            CollectionUtils.showError(loginActivity, ((Result.Error) result).exception);
        }
    }
}
