/*
 * Answers whether the one package given at construction is installed. It asks the PackageManager
 * for that package's info: a success means it is installed, and NameNotFoundException means it is
 * not.
 */
package app.detect;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.internal.Intrinsics;

public final class PackageChecker {
    public final Context context;
    public final String packageName;

    public PackageChecker(Context mContext, String uri) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(uri, "uri");
        this.context = mContext;
        // The uri argument is stored as it is and used as a package name. It is not parsed.
        this.packageName = uri;
    }

    public final boolean isInstalled() {
        PackageManager packageManager = this.context.getPackageManager();
        try {
            packageManager.getPackageInfo(this.packageName, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package prints a stack trace, so each not-installed answer also writes to
            // the log.
            e.printStackTrace();
            return false;
        }
    }
}
