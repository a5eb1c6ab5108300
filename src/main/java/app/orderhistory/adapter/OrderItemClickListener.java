package app.orderhistory.adapter;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import app.orderhistory.ui.ToViewOrderDetailsAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * This class is the on click listener implementation which takes
 * in a [OrderHistoryViewHolder] as a param which is used to get
 * the value of the order's id.
 *
 * @see [View.OnClickListener] which is implemented by this class
 */
public final class OrderItemClickListener implements View.OnClickListener {
    public final OrderHistoryAdapter.OrderHistoryViewHolder holder;

    public OrderItemClickListener(OrderHistoryAdapter.OrderHistoryViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        OrderHistoryAdapter.OrderHistoryViewHolder holder = this.holder;
        Intrinsics.checkNotNullParameter(holder, "$holder");
        // The shipment id is read back from the text shown in the row, so it is whatever the last
        // bind wrote for this holder.
        String shipmentId = holder.orderIdText.getText().toString();
        Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
        ToViewOrderDetailsAction currentDirections = new ToViewOrderDetailsAction(shipmentId);
        View it = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(it, "holder.itemView");
        Intrinsics.checkParameterIsNotNull(it, "receiver$0");
        // The item view must sit inside a navigation host, or no controller is found.
        NavController navController = Navigation.findNavController(it);
        Intrinsics.checkExpressionValueIsNotNull(navController, "Navigation.findNavController(this)");
        navController.navigate(currentDirections);
    }
}
