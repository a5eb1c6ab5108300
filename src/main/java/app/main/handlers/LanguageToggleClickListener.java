/*
 * Toggles the app language on click. The chosen code is saved in the session manager before the
 * activity's switchLanguage applies it.
 */
package app.main.handlers;

import android.view.View;

import com.solsato.zalsavio.plus.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class LanguageToggleClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public LanguageToggleClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String currentLanguage = activity.sessionManager.getLanguage();
        String newLanguage = "en";
        // A stored "en" leads to "en" being saved and applied again. Any other value, null
        // included, leads to "ar".
        if (Intrinsics.areEqual(currentLanguage, "en")) {
            newLanguage = "en";
            activity.sessionManager.setLanguage(newLanguage);
        } else {
            newLanguage = "ar";
            activity.sessionManager.setLanguage(newLanguage);
        }

        activity.switchLanguage(newLanguage);
    }
}
