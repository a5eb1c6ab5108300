package app.delivery.agent.main.features.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.settings.LocaleHelper;

/**
 * Base of the app's own activities (SplashActivity, MainActivity, DialogActivity): each one shows
 * its texts in the language saved in the settings, as LoginActivity does for itself.
 */
public abstract class BaseActivity extends AppCompatActivity {
    /** The activity itself, for the handlers that show its dialogs. */
    public Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.instance.toggleLanguage(context));
    }
}
