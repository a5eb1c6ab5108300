/*
 * Binds a list of Shipment objects to order-history rows in a RecyclerView. onCreateViewHolder
 * inflates item_order_history and wraps it in an OrderHistoryViewHolder that caches its views, and
 * onBindViewHolder fills those views from the shipment at the given position. Each row shows the
 * shipment id, the sender's name, the bill amount, and a five-step StateProgressBar whose current
 * step follows the shipment status. The details button gets an OrderItemClickListener that reads
 * the id back from the row's text to navigate. Both create and bind read SharedPrefs.instance and
 * throw a RuntimeException if it has not been initialized.
 */
package app.orderhistory.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.SharedPrefs;
import app.shipment.model.Shipment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.solsato.zalsavio.plus.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * This adapter is responsible for displaying the orders in a list .
 *
 * @see [RecyclerView.Adapter] for the Adapter definition.
 */
public final class OrderHistoryAdapter extends RecyclerView.Adapter {
    /**
     * Supplies string resources and the layout inflater, so it must be able to resolve this
     * module's resources.
     */
    public final Context context;
    /**
     * Public and mutable; getItemCount and bind read it directly, so after the list is replaced or
     * changed the adapter must be notified for RecyclerView to redraw.
     */
    public List<Shipment> orders;
    public final Function1<String, Unit> onOrderClick;

    public OrderHistoryAdapter(Context context,
                               List<Shipment> orderHistoryModel,
                               Function1<? super String, Unit> onView) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(orderHistoryModel, "orderHistoryModel");
        Intrinsics.checkNotNullParameter(onView, "onView");
        this.context = context;
        this.orders = orderHistoryModel;
        // The wildcard-typed argument is narrowed with an unchecked cast, which erasure leaves
        // unchecked at run time.
        this.onOrderClick = (Function1<String, Unit>) onView;
    }

    @Override
    public int getItemCount() {
        return this.orders.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders come from onCreateViewHolder; a holder of any other type would throw
        // ClassCastException here.
        OrderHistoryViewHolder holder2 = (OrderHistoryViewHolder)holder;
        StateProgressBar.StateNumber statesNumber1 = StateProgressBar.StateNumber.ONE;
        StateProgressBar.StateNumber statesNumber5 = StateProgressBar.StateNumber.FIVE;
        Intrinsics.checkNotNullParameter(holder2, "holder");
        View itemView = holder2.itemView;
        Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
        Intrinsics.checkNotNullParameter(itemView, "view");
        // Fades the row in from transparent to opaque over 500 ms on every bind, including
        // recycled rows scrolled back into view.
        AlphaAnimation anim = new AlphaAnimation(0.0F, 1.0F);
        anim.setDuration(500);
        itemView.startAnimation(anim);


        // The labels run in order for states ONE to FIVE: new, assign, confirm, dispatch, deliver;
        // the status switch below picks among these positions.
        String[] descriptionData = new String[]{this.context.getString(R.string.state_new), this.context.getString(R.string.state_assign), this.context.getString(R.string.state_confirm), this.context.getString(R.string.state_dispatch), this.context.getString(R.string.state_deliver)};

        StateProgressBar stateProgressBar = holder2.stateProgressBar;
        // The constructor looks this view up without a null check, so a layout that lacks it fails
        // here instead.
        Intrinsics.checkNotNull(stateProgressBar);
        stateProgressBar.setStateDescriptionData(descriptionData);
        Shipment model = (Shipment)this.orders.get(position);

        TextView orderIDText = holder2.orderIdText;
        // OrderItemClickListener later reads this same text back as the navigation argument, so
        // changing its format changes what is sent.
        orderIDText.setText(String.valueOf(model.getShipmentId()));
        TextView commissionText = holder2.commissionText;
        String senderName = model.getSenderFullName();
        // The view held in commissionText shows the sender's full name, and the one in
        // distanceText shows the bill amount.
        commissionText.setText(senderName);
        TextView distanceText = holder2.distanceText;
        distanceText.setText(String.valueOf(model.getBillAmount()));
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // When the stored language is exactly "ar", the bar numbers its states in descending
        // order; any other value, including null, keeps ascending order.
        holder2.stateProgressBar.setStateNumberIsDescending(Intrinsics.areEqual(sharedPrefs.getLanguage(), "ar"));

        String status;
        // Maps status to a step: new and cancelled to 1, assigned to 2, confirmed to 3, dispatched
        // to 4, complete and delivered to 5. A null or unlisted status sets nothing, so a recycled
        // row keeps the step of the shipment it showed before.
        if ((status = model.getStatus()) != null) {
            switch (status) {
                case "dispatched":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.FOUR);
                    break;
                case "confirmed":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.THREE);
                    break;
                case "complete":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(statesNumber5);
                    break;
                case "assigned":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
                    break;
                case "delivered":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(statesNumber5);
                    break;
                case "new":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(statesNumber1);
                    break;
                case "cancelled":
                    Intrinsics.checkNotNull(holder2.stateProgressBar);
                    holder2.stateProgressBar.setCurrentStateNumber(statesNumber1);
                    break;
            }
        }

        Button viewDetailsButton = holder2.viewDetailsButton;
        // Each bind creates a new listener that captures this holder, so a click reads whatever id
        // the row shows at click time.
        viewDetailsButton.setOnClickListener(new OrderItemClickListener(holder2));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself; parent only supplies
        // the layout parameters.
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_order_history, parent, false);
        SharedPrefs sharedPrefs = SharedPrefs.instance;
        if (sharedPrefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        String currencyDesc;
        // Currency codes are tried in order sar, bhd, omr, kwd. Each step re-reads
        // SharedPrefs.instance and throws if it is null. The comparison is exact, so "SAR" matches
        // none, and with no match no currency label is chosen.
        if (Intrinsics.areEqual(sharedPrefs.getCurrencyCode(), "sar")) {
            currencyDesc = this.context.getString(R.string.sar);
            Intrinsics.checkNotNullExpressionValue(currencyDesc, "context.getString(R.string.sar)");
        } else {
            SharedPrefs bhdPrefs = SharedPrefs.instance;
            if (bhdPrefs == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            if (Intrinsics.areEqual(bhdPrefs.getCurrencyCode(), "bhd")) {
                currencyDesc = this.context.getString(R.string.bhd);
                Intrinsics.checkNotNullExpressionValue(currencyDesc, "context.getString(R.string.bhd)");
            } else {
                SharedPrefs omrPrefs = SharedPrefs.instance;
                if (omrPrefs == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                if (Intrinsics.areEqual(omrPrefs.getCurrencyCode(), "omr")) {
                    currencyDesc = this.context.getString(R.string.omr);
                    Intrinsics.checkNotNullExpressionValue(currencyDesc, "context.getString(R.string.omr)");
                } else {
                    SharedPrefs kwdPrefs = SharedPrefs.instance;
                    if (kwdPrefs == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    if (Intrinsics.areEqual(kwdPrefs.getCurrencyCode(), "kwd")) {
                        currencyDesc = this.context.getString(R.string.KWD);
                        Intrinsics.checkNotNullExpressionValue(currencyDesc, "context.getString(R.string.KWD)");
                    }
                }
            }
        }

        Intrinsics.checkNotNullExpressionValue(view, "v");
        return new OrderHistoryViewHolder(view);
    }


    /**
     * This class keeps references to the view items to avoid
     * using findViewById in the [onBindViewHolder] of the parent adapter.
     *
     * It takes in ths holder's items view to identify and store all the
     * views in this item
     * Holds reference to [stateProgressBar] and [viewDetailsButton]
     * to setup them separately.
     *
     * @usedIn [onBindViewHolder]
     *
     * @usedIn [OrderItemClickListener])
     *
     * @see [RecyclerView.ViewHolder] which is extended by this class
     */
    public final class OrderHistoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Cached row views; each is found once when the row is inflated, so binding does no
         * findViewById lookups.
         */
        public final TextView orderIdText;
        public final TextView commissionText;
        public final TextView distanceText;
        /**
         * Not final and not null-checked at lookup, unlike the other views; onBindViewHolder
         * checks it before use.
         */
        public StateProgressBar stateProgressBar;
        public final Button viewDetailsButton;

        public OrderHistoryViewHolder(View itemView) {
            super(itemView);
            // Inner class, so each holder keeps a reference to the adapter that created it.
            Intrinsics.checkNotNullParameter(OrderHistoryAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            // Every lookup except the progress bar is checked at once, so a layout missing one of
            // these ids fails at row creation rather than at bind.
            View foundView = itemView.findViewById(R.id.orderHistory_OrderID);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.orderHistory_OrderID)");
            this.orderIdText = (TextView)foundView;
            foundView = itemView.findViewById(R.id.orderHistory_Commission);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.\u2026.orderHistory_Commission)");
            this.commissionText = (TextView)foundView;
            foundView = itemView.findViewById(R.id.orderHistory_distances);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.orderHistory_distances)");
            this.distanceText = (TextView)foundView;
            this.stateProgressBar = (StateProgressBar)itemView.findViewById(R.id.state_prograssbar_orderHistory);
            foundView = itemView.findViewById(R.id.viewOrderDetailsBtn);
            Intrinsics.checkNotNullExpressionValue(foundView, "itemView.findViewById(R.id.viewOrderDetailsBtn)");
            this.viewDetailsButton = (Button)foundView;
        }
    }
}
