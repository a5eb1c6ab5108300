/*
 * Binds a list of shipments to return rows in a RecyclerView. Each row shows the shipment id,
 * commission and bill amount, a five-step progress bar for the status, and a details button. Each
 * bind fades the row in, fills the bar's labels from string resources, sets the bar's numbering
 * direction from the saved language and picks the current step from the status. The details button
 * reports the displayed id through the callback given to the constructor. SharedPrefs must be
 * initialized before any row binds.
 */
package app.returns.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.solsato.zalsavio.plus.R;

import app.settings.SharedPrefs;
import app.shipment.model.Shipment;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

import kotlin.Unit;

public final class ReturnsAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Called with the order id text when a row's details button is clicked.
     */
    public final Function1<String, Unit> onViewClick;
    /**
     * Rows read this list by position, and the item count is its size.
     */
    public final List<Shipment> returns;

    public ReturnsAdapter(Context context, List<Shipment> returnsModel, Function1<? super String, Unit> onViewClick) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(returnsModel, "returnsModel");
        Intrinsics.checkNotNullParameter(onViewClick, "onViewClick");
        this.context = context;
        this.returns = returnsModel;
        this.onViewClick = (Function1<String, Unit>) onViewClick;

    }

    @Override
    public int getItemCount() {
        return returns.size();
    }

    @Override
    public ReturnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // The row is inflated against the parent without being attached, because RecyclerView adds
        // the row itself.
        View v = LayoutInflater.from(context).inflate(R.layout.item_returens, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ReturnViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ReturnViewHolder holder = (ReturnViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        View view = holder.itemView;
        Intrinsics.checkNotNullExpressionValue(view, "holder.itemView");
        Intrinsics.checkNotNullParameter(view, "view");
        // Every bind, including a rebind of a recycled row, restarts a 500 ms fade-in.
        AlphaAnimation animation = new AlphaAnimation(0f, 1f);
        animation.setDuration(500);
        view.startAnimation(animation);
        // Five labels, one for each step of the bar, in order: new, assign, confirm, dispatch,
        // deliver.
        String[] stateDescriptionData = {this.context.getString(R.string.state_new),
                this.context.getString(R.string.state_assign),
                this.context.getString(R.string.state_confirm),
                this.context.getString(R.string.state_dispatch),
                this.context.getString(R.string.state_deliver)};

        StateProgressBar stateProgressBar = holder.stateProgressBar;
        Intrinsics.checkNotNull(stateProgressBar);
        stateProgressBar.setStateDescriptionData(stateDescriptionData);
        final Shipment currentOrder = returns.get(position);

        // Appending an empty string turns each value, whatever its type, into the text the row
        // shows.
        String OrderID = currentOrder.getShipmentId() + "";
        String Commission = currentOrder.getCommission() + "";
        String BillAmount = currentOrder.getBillAmount() + "";

        holder.orderIdView.setText(OrderID);
        holder.commissionView.setText(Commission);
        // The view named for distances is given the bill amount.
        holder.distancesView.setText(BillAmount);

        SharedPrefs prefs = SharedPrefs.instance;
        // Every bind throws a RuntimeException until SharedPrefs has been set up.
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // A saved language of "ar" numbers the steps in descending order; any other value,
        // including null, keeps ascending numbering.
        holder.stateProgressBar.setStateNumberIsDescending(Intrinsics.areEqual(prefs.getLanguage(), "ar"));
        final String state = currentOrder.getStatus();

        // A null or unlisted status leaves the bar at step ONE, so a recycled holder's bar is reset here.
        stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
        if (state != null) {
            // Statuses map to steps as follows: new and cancelled to one, assigned to two,
            // confirmed to three, dispatched to four, and complete and delivered to five. Matching
            // is exact and case-sensitive, so "Delivered" keeps step one.
            switch (state) {
                case "new":
                    StateProgressBar stateProgressBar2 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar2);
                    stateProgressBar2.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    break;
                case "complete":
                    StateProgressBar stateProgressBar3 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar3);
                    stateProgressBar3.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    break;
                case "confirmed":
                    StateProgressBar stateProgressBar4 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar4);
                    stateProgressBar4.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    break;
                case "assigned":
                    StateProgressBar stateProgressBar5 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar5);
                    stateProgressBar5.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    break;
                case "dispatched":
                    StateProgressBar stateProgressBar6 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar6);
                    stateProgressBar6.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    break;
                case "delivered":
                    StateProgressBar stateProgressBar7 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar7);
                    stateProgressBar7.setCurrentStateNumber(StateProgressBar.StateNumber.FIVE);
                    break;
                case "cancelled":
                    StateProgressBar stateProgressBar8 = holder.stateProgressBar;
                    Intrinsics.checkNotNull(stateProgressBar8);
                    stateProgressBar8.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
                    break;

            }
        }
        // Every bind sets a new listener, replacing the one left from the row's previous binding.
        holder.detailsButton.setOnClickListener(new OrderIdClickListener(this, holder));

    }


    /**
     * Looks up a row's views once, when the row is inflated, so later binds reuse them. A missing
     * text view or button makes construction throw, while the progress bar is only checked when a
     * row binds.
     */
    public final class ReturnViewHolder extends RecyclerView.ViewHolder {
        public final TextView commissionView;
        public final TextView distancesView;
        public final Button detailsButton;
        public final TextView orderIdView;
        public StateProgressBar stateProgressBar;

        public ReturnViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(ReturnsAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.returns_OrderID);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.returns_OrderID)");
            this.orderIdView = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.returns_Commission);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.returns_Commission)");
            this.commissionView = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.returns_distances);

            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.returns_distances)");
            this.distancesView = (TextView) findViewById3;

            this.stateProgressBar = itemView.findViewById(R.id.state_prograssbar_returns);
            View findViewById4 = itemView.findViewById(R.id.viewOrderDetailsBtn);

            Intrinsics.checkNotNullExpressionValue(findViewById4, "itemView.findViewById(R.id.viewOrderDetailsBtn)");
            this.detailsButton = (Button) findViewById4;
        }
    }
}
