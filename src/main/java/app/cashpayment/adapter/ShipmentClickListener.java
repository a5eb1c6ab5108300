/*
 * Handles a tap on a cash-payment row. It tints the row light gray, takes the shipment id from the
 * row's id text view, and navigates to order details with that id through the NavController that
 * owns the row's view. The holder and adapter are fixed when the listener is built during binding.
 */
package app.cashpayment.adapter;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import returns.ui.ToViewOrderDetailsAction;

public final class ShipmentClickListener implements View.OnClickListener {
        public final CashPaymentsAdapter.CashPaymentViewHolder holder;
        public final CashPaymentsAdapter adapter;

        @Override
        public final void onClick(View view) {
            CashPaymentsAdapter.CashPaymentViewHolder holder = this.holder;
            CashPaymentsAdapter adapter = this.adapter;
            Intrinsics.checkNotNullParameter(holder, "$holder");
            Intrinsics.checkNotNullParameter(adapter, "this$0");
            holder.itemView.setBackgroundColor(adapter.context.getResources().getColor(R.color.light_gray));
            // The id comes from the displayed text rather than from the bill, so it matches
            // whatever onBindViewHolder last wrote into this row.
            String shipmentId = holder.shipmentIdView.getText().toString();
            Intrinsics.checkNotNullParameter(shipmentId, "shipmentId");
            ToViewOrderDetailsAction toViewOrderDetailsAction = new ToViewOrderDetailsAction(shipmentId);
            View itemView = holder.itemView;
            Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
            Intrinsics.checkParameterIsNotNull(itemView, "receiver$0");
            // findNavController searches up from the row's view and throws IllegalStateException
            // when the row is not inside a navigation host.
            NavController findNavController = Navigation.findNavController(itemView);
            Intrinsics.checkNotNullExpressionValue(findNavController, "Navigation.findNavController(this)");
            findNavController.navigate(toViewOrderDetailsAction);
        }

        public ShipmentClickListener(final CashPaymentsAdapter.CashPaymentViewHolder holder, final CashPaymentsAdapter adapter) {
            this.holder = holder;
            this.adapter = adapter;
        }

}
