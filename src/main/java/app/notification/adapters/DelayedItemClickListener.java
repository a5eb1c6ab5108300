/*
 * Opens the order details screen when a delayed shipment row is clicked. The click listener is
 * built with the row's item and view holder. On a click it turns the item's shipment id into a
 * ViewOrderDetailsAction and navigates with the NavController found from the row's view.
 */
package app.notification.adapters;

import android.view.View;

import app.notification.listeners.ViewOrderDetailsAction;

import app.notification.model.ShipmentDelay;

import androidx.navigation.Navigation;

import kotlin.jvm.internal.Intrinsics;

public final class DelayedItemClickListener implements View.OnClickListener {
    public final ShipmentDelay item;
    public final DelayedShipmentAdapter.DelayedViewHolder holder;

    public DelayedItemClickListener(ShipmentDelay item, DelayedShipmentAdapter.DelayedViewHolder holder) {
        this.item = item;
        this.holder = holder;
    }

    @Override
    public final void onClick(View it) {
        // String.valueOf never returns null, so the action's non-null check on the id always
        // passes here.
        ViewOrderDetailsAction action = new ViewOrderDetailsAction(String.valueOf(this.item.getShipmentId()));
        // The holder's row view is used for the NavController lookup, not the clicked view passed
        // in; findNavController throws IllegalStateException if no NavController is found above
        // the view.
        View view = this.holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        // Finds the NavController of the item view and navigates to the order details
        Navigation.findNavController(view).navigate(action);
    }
}
