/*
 * Builds and shows the options popup for one pool row when its options button is tapped. It first
 * stores the row's shipment as the fragment's current order. It then inflates the options menu and
 * sets item visibility from the shipment type and status code. Batch shipments get pickup,
 * destination and cancel choices handled by PoolMenuItemClickListener. Other shipments get
 * status-dependent cancel, call, resend-OTP and reset-location items handled by
 * OrderMenuItemClickListener, and a cancellation-reasons request is fired each time.
 */
package app.mypool.holder;


import android.content.Context;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.pool.view.MyPoolViewModel;
import app.shipment.model.Shipment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class OrderMenuClickListener implements View.OnClickListener {
    public final MyPoolAdapter adapter;
    public final int position;
    public final MyPoolViewHolder holder;

    public OrderMenuClickListener(MyPoolAdapter adapter, int position, MyPoolViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        MyPoolAdapter adapter = this.adapter;
        int position = this.position;
        MyPoolViewHolder holder = this.holder;

        Intrinsics.checkNotNullParameter((Object) adapter, "this$0");
        Intrinsics.checkNotNullParameter((Object) holder, "$holder");
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Object selected = adapter.getList().get(position);
        Intrinsics.checkNotNullExpressionValue(selected, "list[position]");
        // The chosen shipment goes into shared state on MyPoolFragment.Companion. The batch test
        // below reads it back through getCurrentOrder.
        companion.setCurrentOrder((Shipment) selected);

        Context context = adapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }

        Button optionsButton = holder.optionsButton;

        // The popup is anchored to this row's options button, taken from the holder passed in at
        // bind time.
        PopupMenu popup = new PopupMenu(context, (View) optionsButton);
        popup.getMenuInflater().inflate(com.solsato.zalsavio.plus.R.menu.options_menu,
                popup.getMenu());
        // The substring test is case-sensitive, so "batch_delivery" takes this branch and "Batch"
        // does not. A null type becomes "null" and goes to the non-batch branch.
        if (StringsKt.contains(String.valueOf(companion.getCurrentOrder().getShipmentType()), "batch", false)) {
            MenuItem menuItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.to_picku_menu);
            Boolean visible;
            // These are substring tests, not equality, so a status such as "reassigned" also
            // matches "assigned" and shows the item.
            if (StringsKt.contains(adapter.getList().get(position).getStatusCode(),
                    "new", false)
                    || StringsKt.contains(
                    adapter.getList().get(position).getStatusCode(), "assigned", false)) {
                visible = true;
            } else {
                visible = false;
            }

            menuItem.setVisible(visible);
            menuItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.to_destination_menu);
            if (StringsKt.contains(adapter.getList().get(position)
                    .getStatusCode(), "new", false)
                    || StringsKt.contains(adapter.getList()
                            .get(position).getStatusCode(), "assigned", false)) {
                visible = true;
            } else {
                visible = false;
            }

            menuItem.setVisible(visible);
            menuItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.cancel_menu);
            // In batch pools cancel is offered only when the status contains "assigned".
            menuItem.setVisible(StringsKt.
                    contains(adapter.getList().get(position).getStatusCode(),
                            "assigned", false));
            menuItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.call_customer);
            // Calling, OTP resend and location reset are never offered for batch shipments.
            menuItem.setVisible(false);
            menuItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.resendOtp_menu);
            menuItem.setVisible(false);
            menuItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.resetLocation_menu);
            menuItem.setVisible(false);

            // Batch picks go to a different listener than the non-batch branch uses.
            popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener)
                    (new PoolMenuItemClickListener(adapter, position)));
        } else {
            MyPoolViewModel myPoolViewModel = adapter.getAddressViewModel();
            if (myPoolViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("myPoolViewModel");
            }

            // Reasons are requested for the row's status and organization as soon as the menu
            // opens, before any item is chosen.
            myPoolViewModel.getCancellationReasons(
                    String.valueOf(adapter.getList().get(position).getStatusCode()),
                    String.valueOf(adapter.getList().get(position).getOrganizationId()));
            // Unlike the batch branch, these are exact matches. For "new", "onhold" and
            // "rejected_by_customer_after_dispatch", cancel and call are hidden.
            if (Intrinsics.
                    areEqual(adapter.getList().get(position).getStatusCode(), "new")
                    || Intrinsics.areEqual(adapter.getList().get(position).getStatusCode(), "onhold")
                    || Intrinsics.areEqual(adapter.getList().get(position).
                    getStatusCode(), "rejected_by_customer_after_dispatch")) {

                popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.cancel_menu).setVisible(false);

                popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.call_customer).setVisible(false);
            }
            // Resend OTP and reset location share one rule: they show only for "dispatched",
            // "confirmed" or "rejected_by_customer_after_dispatch".
            popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.resendOtp_menu).
                    setVisible(Intrinsics.areEqual(adapter.getList().get(position)
                            .getStatusCode(), "dispatched")
                            || Intrinsics.areEqual(adapter.getList().get(position).
                            getStatusCode(), "confirmed")
                            || Intrinsics.areEqual(adapter.getList().get(position).getStatusCode(),
                            "rejected_by_customer_after_dispatch"));
            popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.resetLocation_menu).
                    setVisible(Intrinsics.areEqual(adapter.getList().get(position).getStatusCode(),
                            "dispatched")
                            || Intrinsics.areEqual(adapter.getList().get(position).
                            getStatusCode(), "confirmed")
                            || Intrinsics.areEqual(adapter.getList().get(position).getStatusCode(),
                            "rejected_by_customer_after_dispatch"));

            MenuItem cancelItem;
            Context titleContext;
            // The cancel item is titled Hold for "assigned" and "confirmed". Every other status,
            // including those that hid it above, gets the cancel-order title.
            if (Intrinsics.areEqual(adapter.getList().get
                    (position).getStatusCode(), "assigned") || Intrinsics.areEqual(adapter.getList().get(position).getStatusCode(), "confirmed")) {
                cancelItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.cancel_menu);
                titleContext = adapter.context;
                if (titleContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

                cancelItem.setTitle(titleContext.getString(com.solsato.zalsavio.plus.R.string.Hold));
            } else {
                cancelItem = popup.getMenu().findItem(com.solsato.zalsavio.plus.R.id.cancel_menu);
                titleContext = adapter.context;
                if (titleContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                }

                cancelItem.setTitle(titleContext.getString(com.solsato.zalsavio.plus.R.string.cancel_the_order));
            }

            popup.setOnMenuItemClickListener((PopupMenu.OnMenuItemClickListener) (new OrderMenuItemClickListener(adapter, position)));
        }

        // Shown only after every visibility and title change, so the user never sees the default
        // menu state.
        popup.show();
    }
}
