/*
 * Kotlin function object, invoked with a Dialog, that opens the stored URI through an ACTION_VIEW
 * intent started from the PackageChecker's context. It uses the dialog only for a null check and
 * returns Unit.
 */
package app.detect;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class OpenStoreDialogAction extends Lambda implements Function1 {
    public final String uri;
    public final PackageChecker packageChecker;

    public OpenStoreDialogAction(String uri, PackageChecker packageChecker) {
        // The arity of 1 matches Function1 and its one-argument invoke.
        super(1);
        this.uri = uri;
        this.packageChecker = packageChecker;
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showActionsDialog");
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.uri));
        this.packageChecker.context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
