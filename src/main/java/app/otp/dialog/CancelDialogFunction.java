/*
 * A single shared function that cancels the Dialog passed to it and returns Unit. It is used as
 * the OK action of the message dialog that the OTP confirm handlers open.
 */
package app.otp.dialog;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogFunction extends Lambda implements Function1 {

    public static final CancelDialogFunction INSTANCE = new CancelDialogFunction();

    public CancelDialogFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The argument is cast to Dialog, so any other type throws ClassCastException. A null
        // argument fails this not-null check before cancel runs.
        Intrinsics.checkNotNullParameter((Dialog) obj, "$this$createAlertDialog");
        ((Dialog) obj).cancel();
        return Unit.INSTANCE;
    }
}
