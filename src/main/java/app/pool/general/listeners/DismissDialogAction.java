/*
 * Singleton one-argument Kotlin function that dismisses the Dialog it receives and returns Unit. A
 * non-Dialog argument fails the cast, and a null one fails the null check.
 */
package app.pool.general.listeners;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$showNormalMessageWithAction");
        ((Dialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
