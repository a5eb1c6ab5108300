package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import g.o.b.h_2;
import g.t.f_2;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();
    /**
     * Read once when the class loads; loading it before SharedPrefs.instance is assigned throws.
     */
    public static final SharedPrefs prefs;

    static {
        SharedPrefs instance2 = SharedPrefs.instance;
        if (instance2 == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        prefs = instance2;
    }

    public final Context toggleLanguage(Context c) {
        h_2.h(c, "c");
        // Applies "ar" or "en" from the stored language; prefs are not written.
        return updateLocale(c, !f_2.f(prefs.getLanguage(), "ar", false, 2) ? "en" : "ar");
    }

    public final Context updateLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        // Changes the process-wide default, which String.format elsewhere also uses.
        Locale.setDefault(locale);
        // Callers must use the returned Context: from API 24 the given one is changed in place,
        // and below that a new one is made.
        if (Build.VERSION.SDK_INT >= 24) {
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;
            configuration.setLayoutDirection(locale);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            return context;
        }
        Configuration configuration2 = context.getResources().getConfiguration();
        configuration2.setLocale(locale);
        configuration2.setLayoutDirection(locale);
        Context createConfigurationContext = context.createConfigurationContext(configuration2);
        h_2.g(createConfigurationContext, "context.createConfigurationContext(configuration)");
        return createConfigurationContext;
    }

    public final Context setLanguage(Context c, String language) {
        h_2.h(c, "c");
        h_2.h(language, "language");
        // Any value other than "ar" is stored as "en", while the locale is built from language as
        // passed.
        prefs.setLanguage((h_2.c(language, "ar") ? 1 : 0) != 0 ? "ar" : "en");
        return updateLocale(c, language);
    }
}
