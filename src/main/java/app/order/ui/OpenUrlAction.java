/*
 * A one-argument function used as a dialog action. When invoked with the dialog, it opens the
 * presenter's mapUrl through ACTION_VIEW and returns Unit. The dialog argument is only checked for
 * null.
 */
package app.order.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenUrlAction extends Lambda implements Function1 {
    public final OrderDetailsPresenter fragment;

    public OpenUrlAction(OrderDetailsPresenter fragmentCur) {
        super(1);
        this.fragment = fragmentCur;
    }

    @Override
    public Object invoke(Object obj) {
        Dialog $this$showActionsDialog = (Dialog) obj;
        OrderDetailsPresenter this$0 = this.fragment;
        Intrinsics.checkNotNullParameter($this$showActionsDialog, "$this$showActionsDialog");
        // mapUrl is read each time invoke runs, not at construction, so later changes to it are
        // picked up.
        this$0.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(this.fragment.mapUrl)));
        return Unit.INSTANCE;
    }
}
