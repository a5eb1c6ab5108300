/*
 * Completion callback for a Play services Task whose result is a device identifier string. On
 * success it registers that identifier for the user in userRecord through the login view model's
 * loginCase.registerDevice; a failed task does nothing.
 */
package app.credentials.listeners;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import app.credentials.cases.LoginViewModel;
import app.shipment.model.UserProfile;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import kotlin.jvm.internal.Intrinsics;

public final class LoginTaskListener implements OnCompleteListener {

    public final LoginActivity loginActivity;

    /**
     * Profile whose user id is sent with the device identifier; it may be null.
     */
    public final UserProfile userRecord;

    public LoginTaskListener(
            final LoginActivity loginActivity,
            final UserProfile userRecord
    ) {

        this.loginActivity = loginActivity;

        this.userRecord = userRecord;
    }

    @Override
    public final void onComplete(final Task task) {

        if (task.isSuccessful()) {
            // The value from getResult() must be a String or this cast throws; if it is null,
            // toString below throws.
            String deviceId = (String) task.getResult();
            LoginViewModel loginVM = loginActivity.loginViewModel;
            Integer userId = null;
            // A null userRecord leaves userId null, and checkNotNull then throws
            // NullPointerException, so registration needs a profile with a user id.
            if (userRecord != null) {
                userId = userRecord.getUserId();
            }
            Intrinsics.checkNotNull(userId);
            int intValue = userId;
            String deviceIdText = deviceId.toString();
            loginVM.loginCase.registerDevice(intValue, deviceIdText);
        }
    }
}
