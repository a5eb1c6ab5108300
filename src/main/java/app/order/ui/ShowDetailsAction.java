/*
 * Serves as a dialog action on the order-details screen and hands whichever order is stored
 * statically at that moment to the presenter, returning Unit as Kotlin function types require.
 */
package app.order.ui;

import android.app.Dialog;
import com.solsato.zalsavio.plus.features.view.order.fragments.ViewOrderDetailsFragment;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/**
 * Dialog action that passes the static currentOrder to handlePoolAction.
 */
public final class ShowDetailsAction extends Lambda implements Function1 {
    public final OrderDetailsPresenter fragment;

    public ShowDetailsAction(OrderDetailsPresenter orderDetailsPresenter) {
        super(1);
        this.fragment = orderDetailsPresenter;
    }

    @Override
    public Object invoke(Object obj) {
        Dialog $this$showActionsDialog = (Dialog) obj;
        Intrinsics.checkNotNullParameter($this$showActionsDialog, "$this$showActionsDialog");
        OrderDetailsPresenter orderDetailsPresenter = this.fragment;
        ViewOrderDetailsFragment.Companion companion = ViewOrderDetailsFragment.Companion;
        // currentOrder is read on each invoke rather than at construction, so it reflects the
        // latest order set before the action runs.
        orderDetailsPresenter.handlePoolAction(ViewOrderDetailsFragment.currentOrder);
        return Unit.INSTANCE;
    }
}
