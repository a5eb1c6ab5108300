/*
 * A single shared function that dismisses the Dialog passed to it and returns Unit. Unlike cancel,
 * dismiss does not fire the dialog's cancel listener.
 */
package app.otp.dialog;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogFunction extends Lambda implements Function1 {

    public static final DismissDialogFunction INSTANCE = new DismissDialogFunction();

    public DismissDialogFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // A non-Dialog argument throws ClassCastException, and a null one fails this check.
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$createOneButtonAlertDialog");
        ((Dialog) obj).dismiss();
        return Unit.INSTANCE;
    }
}
