/*
 * Applies an app language to a Context and keeps the stored choice in SharedPrefs. The static
 * initializer reads SharedPrefs.instance once, when the class is first used, so SharedPrefs must
 * be set up first. Otherwise class loading fails and the class stays unusable for the rest of the
 * process.
 */
package app.settings;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.Locale;

public final class LocaleHelper {
    public static final LocaleHelper instance = new LocaleHelper();
    public static final SharedPrefs prefs;

    static {
        SharedPrefs instance2 = SharedPrefs.instance;
        if (instance2 == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        prefs = instance2;
    }

    /**
     * Reapplies the stored language: a stored "ar" (exact, case-sensitive) gives "ar", and any
     * other value gives "en".
     */
    public final Context toggleLanguage(Context c) {
        Intrinsics.checkNotNullParameter(c, "c");
        return updateLocale(c, !StringsKt.equals(prefs.getLanguage(), "ar", false) ? "en" : "ar");
    }

    public final Context updateLocale(Context context, String lang) {
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // From API 24 the Context's Resources configuration is changed in place and the same
        // Context is returned; older releases get a new Context built from the changed
        // configuration.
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
        Intrinsics.checkNotNullExpressionValue(createConfigurationContext, "context.createConfigurationContext(configuration)");
        return createConfigurationContext;
    }

    /**
     * Stores "ar" only for exactly "ar" and "en" otherwise, but applies the language as passed:
     * "fr" shows French now and stores "en".
     */
    public final Context setLanguage(Context c, String language) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(language, "language");
        prefs.setLanguage((Intrinsics.areEqual(language, "ar") ? 1 : 0) != 0 ? "ar" : "en");
        return updateLocale(c, language);
    }
}
