/*
 * A stateless one-argument Kotlin function that casts its argument to an Android Dialog, dismisses
 * it and returns Unit. INSTANCE lets callers share one copy.
 */
package app.chat.support2;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogFunction extends Lambda implements Function1 {
    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    public DismissDialogFunction() {
        super(1);
    }

    @Override
    public final Object invoke(Object dialogObject) {
        Dialog dialog = (Dialog) dialogObject;
        dialog.dismiss();
        return Unit.INSTANCE;
    }
}
