/*
 * RecyclerView adapter that lists the routable shipments on the optimal route screen. Each row
 * shows the shipment id and receiver name and is styled from the Shipment's isSelected flag, which
 * ItemSelectListener toggles on click before a full refresh. The adapter keeps the list it
 * receives by reference, so the flags live on shared Shipment objects that ShowRouteClickListener
 * later scans. The static selectedItems is shared by every instance and is overwritten by
 * ShowRouteClickListener.
 */
package app.route.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.shipment.model.Shipment;

import com.solsato.zalsavio.plus.R;

import kotlin.collections.CollectionsKt;

import java.util.List;

public final class OptimalRouteAdapter extends RecyclerView.Adapter {
    /**
     * This field is final and set to null in the static block, so it is always null.
     */
    public static final OptimalRouteAdapter Companion;
    /**
     * Being static, it outlives any one adapter; it starts as an empty list and holds whatever
     * ShowRouteClickListener last stored.
     */
    public static List<Shipment> selectedItems;
    public final Context context;
    /**
     * The list is kept by reference and not copied, so changes to its Shipment objects are visible
     * to every other holder of the list.
     */
    public final List<Shipment> items;

    /**
     * Each row's views are looked up once when the row is created and then reused on every bind.
     */
    public final class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView shipmentText;
        public final TextView receiverFullNameText;
        public final TextView shipmentTextView;
        public final TextView receiverFullNameTextView;
        public final TextView addTextView;
        public final TextView deleteTextView;
        public final LinearLayout shipmentLinearLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            // Each lookup assumes item_optimal_route defines this id with the matching view type;
            // otherwise the cast fails when the row is created.
            View findViewById = itemView.findViewById(R.id.shipment_text);
            this.shipmentText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.receiverFullName_text);
            this.receiverFullNameText = (TextView) findViewById2;
            View findViewById3 = itemView.findViewById(R.id.shipment_text_view);
            this.shipmentTextView = (TextView) findViewById3;
            View findViewById4 = itemView.findViewById(R.id.receiverFullName_text_view);
            this.receiverFullNameTextView = (TextView) findViewById4;
            View findViewById5 = itemView.findViewById(R.id.add_text_view);
            this.addTextView = (TextView) findViewById5;
            View findViewById6 = itemView.findViewById(R.id.delete_text_view);
            this.deleteTextView = (TextView) findViewById6;
            View findViewById7 = itemView.findViewById(R.id.shipmentLinearLayout);
            this.shipmentLinearLayout = (LinearLayout) findViewById7;
        }
    }

    static {
        Companion = null;
        selectedItems = CollectionsKt.emptyList();
    }

    public OptimalRouteAdapter(Context context, List<Shipment> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int n) {
        ViewHolder holder = (ViewHolder) viewHolder;

        // Get shipment item
        Shipment shipment = items.get(n);

        // Set text values
        holder.shipmentText.setText(shipment.getShipmentId());
        holder.receiverFullNameText.setText(shipment.getReceiverFullName());

        // Handle selection state
        if (shipment.isSelected) {
            // Selected (green background)
            holder.shipmentLinearLayout.setBackgroundColor(Color.parseColor("#00C48C"));
            holder.shipmentText.setTextColor(Color.WHITE);
            holder.receiverFullNameText.setTextColor(Color.WHITE);
            holder.shipmentTextView.setTextColor(Color.WHITE);
            holder.receiverFullNameTextView.setTextColor(Color.WHITE);
            // Show delete, hide add
            holder.addTextView.setVisibility(View.GONE);
            holder.deleteTextView.setVisibility(View.VISIBLE);
        } else {
            // Default (white background)
            holder.shipmentLinearLayout.setBackgroundColor(Color.WHITE);
            holder.shipmentText.setTextColor(Color.parseColor("#4F008C"));
            holder.receiverFullNameText.setTextColor(Color.parseColor("#4F008C"));
            holder.shipmentTextView.setTextColor(Color.parseColor("#4F008C"));
            holder.receiverFullNameTextView.setTextColor(Color.parseColor("#4F008C"));

            holder.addTextView.setVisibility(View.VISIBLE);
            holder.deleteTextView.setVisibility(View.GONE);
        }

        // Handle item click
        holder.shipmentLinearLayout.setOnClickListener(new ItemSelectListener(shipment,this));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only for its layout parameters.
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_optimal_route, viewGroup, false);
        return new ViewHolder(v);
    }
}
