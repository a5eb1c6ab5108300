/*
 * Lists the serial numbers of a shipment's items in a RecyclerView, one row per item, and hides
 * the separator line under the last row. The constructor accepts a null list, but getItemCount
 * then fails its null check and throws NullPointerException instead of returning zero.
 */
package app.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.shipment.model.ShipmentItem;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ItemsInOrderAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Unlike the other adapters, this list is not null-checked in the constructor.
     */
    public final List<ShipmentItem> items;

    public ItemsInOrderAdapter(Context context, List<ShipmentItem> itemlist) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        items = itemlist;
    }

    @Override
    public int getItemCount() {
        List<ShipmentItem> list = items;
        // size() is boxed into an Integer so that a null list yields null, which the next check
        // turns into an exception rather than a count of zero.
        Integer size = list == null ? null : list.size();
        Intrinsics.checkNotNull(size);
        return size;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p1) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        List<ShipmentItem> list = items;
        ShipmentItem shipmentItem = list == null ? null : list.get(p1);
        // A null item is shown as empty text rather than failing.
        holder.serialNumberText.setText(shipmentItem == null ? null : shipmentItem.getItemSerial());
        List<ShipmentItem> list2 = items;
        Integer num = list2 == null ? null : list2.size();
        Intrinsics.checkNotNull(num);
        // With 3 items, position 2 equals the size minus 1 and hides its separator, while
        // positions 0 and 1 show theirs. Both cases set visibility explicitly because holders are
        // reused.
        if (p1 == num.intValue() - 1) {
            holder.separator.setVisibility(View.GONE);
        } else {
            holder.separator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v1 = LayoutInflater.from(this.context).inflate(R.layout.item_items_in_order_view_order, parent, false);
        Intrinsics.checkNotNullExpressionValue(v1, "v");
        return new ItemViewHolder(v1);
    }

    public final class ItemViewHolder extends RecyclerView.ViewHolder {
        public final TextView serialNumberText;
        public final View separator;

        public ItemViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.serialNumbersVal);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.serialNumbersVal)");
            this.serialNumberText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.separator5);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.separator5)");
            this.separator = findViewById2;
        }
    }
}
