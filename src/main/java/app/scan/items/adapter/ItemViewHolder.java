/*
 * Holds the three views of one scanned-item row, looked up once by id when the holder is created,
 * so the adapter's bind step can reuse them on every rebind without searching the layout again.
 */
package app.scan.items.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public CheckBox checkBox;
    public TextView itemName;
    public View divider;

    public ItemViewHolder(View view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
        this.itemName = (TextView) view.findViewById(R.id.item_name);
        // Row separator line, which the adapter hides on the last row only.
        this.divider = view.findViewById(R.id.view6);
    }
}
