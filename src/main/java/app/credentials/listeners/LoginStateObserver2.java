/*
 * Observes the login screen's Result stream for the support-link request. Loading results are
 * ignored. A successful SoftPosUrlResponse with entries stores the first entry's URL under
 * call_support_number in the session preferences and then opens MainActivity. An Error is passed
 * to CollectionUtils.showError.
 */
package app.credentials.listeners;

import android.content.Intent;
import android.content.SharedPreferences;

import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import api.response.Result;
import api.response.ShipmentResponse;
import app.batch.order.viewmodel.CollectionUtils;
import app.settings.SharedPrefs;
import app.shipment.model.LinkValue;
import app.util.AppUtils;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class LoginStateObserver2 implements Observer {

    public final LoginActivity loginActivity;

    public LoginStateObserver2(
            final LoginActivity loginActivity
    ) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onChanged(
            final Object user
    ) {

        // Any value that is not a Result makes this cast throw ClassCastException.
        Result result = (Result) user;
        if (!(result instanceof Result.Loading)) {
            if (result instanceof Result.Success) {
                ShipmentResponse response = (ShipmentResponse) ((Result.Success) result).value;
                // Navigation happens only for a SoftPosUrlResponse with at least one entry. Other
                // responses, or an empty list, leave the user on this screen.
                if (response instanceof ShipmentResponse.SoftPosUrlResponse) {
                    ShipmentResponse.SoftPosUrlResponse links = (ShipmentResponse.SoftPosUrlResponse) response;
                    if (AppUtils.isNotEmpty(links.data)) {
                        SharedPrefs prefs = loginActivity.getSessionManager();
                        // Only index 0 is read; any further entries in data are ignored.
                        String supportNumber = ((LinkValue) AppUtils.elementAt(links.data, 0)).getUrl();
                        // A null URL throws here, before anything is saved or MainActivity is
                        // started.
                        Intrinsics.checkNotNull(supportNumber);
                        SharedPreferences.Editor editor = prefs.preferences.edit();
                        editor.putString("call_support_number", supportNumber);
                        // apply updates the in-memory preferences at once and writes to disk in
                        // the background, so the number can be read as soon as MainActivity
                        // starts.
                        editor.apply();
                        loginActivity.startActivity(new Intent(loginActivity, MainActivity.class));
                    }
                }
            } else if (result instanceof Result.Error) {
                CollectionUtils.showError(loginActivity, ((Result.Error) result).exception);
            }
        }
    }
}
