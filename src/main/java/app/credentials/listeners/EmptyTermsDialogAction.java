/*
 * A single stateless dialog callback, shared through INSTANCE, that does nothing; it serves
 * callers that need a Function1 of Dialog but no action.
 */
package app.credentials.listeners;

import android.app.Dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyTermsDialogAction extends Lambda<Unit> implements Function1<Dialog, Unit> {
    public static final EmptyTermsDialogAction INSTANCE = new EmptyTermsDialogAction();

    public EmptyTermsDialogAction() {
        super(1);
    }

    @Override
    public final Unit invoke(Dialog dialog) {
        // Only checks that the dialog is not null, throwing if it is; nothing else is done to it.
        Intrinsics.checkNotNullParameter(dialog, "$this$showTermAndConditionsLoginAlertDialog");
        return Unit.INSTANCE;
    }


}
