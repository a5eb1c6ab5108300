/*
 * Click handler on the login screen that picks a language code, en or ar, from the one held in the
 * session preferences, writes the picked code back to those preferences, and then hands it to the
 * activity's switchLanguage.
 */
package app.credentials.listeners;

import android.view.View;

import com.solsato.zalsavio.plus.features.credentials.activity.LoginActivity;

import app.settings.SharedPrefs;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageToggleListener implements View.OnClickListener {
    public final LoginActivity loginActivity;

    public LanguageToggleListener(
            final LoginActivity loginActivity
    ) {
        this.loginActivity = loginActivity;
    }

    @Override
    public final void onClick(
            final View view
    ) {
        String language = loginActivity.getSessionManager().getLanguage();
        String newLanguage = "en";
        SharedPrefs prefs;
        // areEqual also accepts null, so a missing stored language goes to the else branch.
        if (Intrinsics.areEqual(language, "en")) {
            prefs = loginActivity.getSessionManager();
        } else {
            prefs = loginActivity.getSessionManager();
            newLanguage = "ar";
        }
        prefs.setLanguage(newLanguage);
        loginActivity.switchLanguage(newLanguage);
    }

}
