/*
 * Keeps a single list of application package names, built once when the class loads, for spotting
 * auto-clicker tools on the device. Each entry is a plain package name of the kind
 * PackageChecker.isInstalled looks up through the PackageManager. Nothing here checks the device
 * itself: another class has to walk the list and test each name. A new tool is covered by adding
 * its exact package name.
 */
package app.detect;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class AutoClickerPackages {
    public static final AutoClickerPackages INSTANCE = null;
    // Package names of known auto-clicker apps.
    public static final List<String> AUTO_CLICKER_PACKAGES = CollectionsKt.listOf(new String[]{"com.truedevelopersstudio.automatictap.autoclicker",
            "simplehat.clicker", "com.phonephreak.automatictapping", "com.autoclicker.automatictap.autotap.clicker",
            "uit.devexample.autoclicker", "uit.devexample.autoclickerlite",
            "autoclicker.clicker.autoclickerapp.autoclickerforgames", "com.kok_emm.mobile", "com.sampledev.TouchMacro",
            "com.sampledev.touchmacro.pro", "com.tapassistant.autoclicker", "com.plitto.autoscroll.autoclicker",
            "com.opautoclicker.autoclicker", "com.karta.tools.autoclickerfree", "com.karta.tools.autoclicker",
            "com.fastclicker.gameclicker.autoclicker", "com.speed.gc.autoclicker.automatictap",
            "com.op.speed.autoclicker.automatictap.simpleautoclicker"});
}
