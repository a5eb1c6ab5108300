/*
 * Shows a shipment's items as checkbox rows whose ticks and colours follow the scan state for the
 * shipment's current phase. The static status shipment chooses that phase. A confirmed status with
 * requireDispatch 1 uses each item's dispatch-scan flag. A confirmed status with requireDispatch
 * 0, or a dispatched status, uses the delivery-scan flag. filterItems sets the matching item's
 * flag from a scanned serial and calls notifyItemChanged, so onBindViewHolder redraws that row in
 * green and locks it. onCreateViewHolder stores the context and default text colours that binding
 * needs. RecyclerView always creates a holder before binding it.
 */
package app.scan.items.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.shipment.model.Shipment;
import app.shipment.model.ShipmentItem;

import com.solsato.zalsavio.plus.R;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;

public final class ScanItemsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every adapter instance; the loop in onBindViewHolder rewrites it
     * on each bind.
     */
    public static int checkedCount;
    /**
     * Static and shared. While it is null, binding leaves ticks as they were and filterItems marks
     * nothing.
     */
    public static Shipment status;
    public Context context;
    /**
     * Hides the checkbox before the per-item rules run, but the confirmed, no-dispatch,
     * delivery-scan case near the end of binding still shows it again.
     */
    public final boolean hideCheckbox;
    public ArrayList<ShipmentItem> items;
    /**
     * Colours of the first holder ever created, restored at the start of each bind so a recycled
     * row that was green goes back to normal.
     */
    private ColorStateList defaultTextColors;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder holders = (ItemViewHolder) holder;
        Intrinsics.checkNotNullParameter(holders, "holder");
        ShipmentItem item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "list[position]");
        ShipmentItem data = item;

        String shipmentStatus = status == null ? null : status.getStatus();
        Intrinsics.checkNotNullParameter(data, "item");
        if (shipmentStatus != null) {
            // contains is a case-sensitive substring test, while the lock-in checks further down
            // use exact equals; a status such as "confirmed_x" ticks boxes here but never turns a
            // row green.
            if (StringsKt.contains(shipmentStatus, "confirmed", false)
                    && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 1)) {
                // areEqual against a boxed 1 treats a null flag as unticked.
                holders.checkBox.setChecked(Intrinsics.areEqual(data.getScannedForDispatch(), 1));
                holders.itemName.setText(data.getItemName());
                // Throws NullPointerException when the item's serial is null, so every row bound
                // in one of these phases must have a serial.
                Intrinsics.checkNotNull(data.getItemSerial());
            } else if (StringsKt.contains(shipmentStatus, "confirmed", false)
                    && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 0)) {
                holders.checkBox.setChecked(Intrinsics.areEqual(data.getScannedForDelivery(), 1));
                holders.itemName.setText(data.getItemName());
                Intrinsics.checkNotNull(data.getItemSerial());
            } else if (StringsKt.contains(shipmentStatus, "dispatched", false)) {
                holders.checkBox.setChecked(Intrinsics.areEqual(data.getScannedForDelivery(), 1));
                holders.itemName.setText(data.getItemName());
                Intrinsics.checkNotNull(data.getItemSerial());
            }
        }

        // Ends as the list size, or 0 if the last item still needs a dispatch scan while unchecked
        Iterator<ShipmentItem> iterator = this.items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ShipmentItem other = iterator.next();
            int nextIndex = index + 1;
            // index turns negative only if the counter wraps past Integer.MAX_VALUE, and then
            // throwIndexOverflow throws.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Log.d("test001122", String.valueOf(holders.checkBox.isChecked()));
            // Only other changes between iterations; the checkbox and the
            // requiresScanBeforeDispatch flag both belong to the bound row. Example: with 3 items,
            // an unticked row and a flag of 1, the result is 0 if the last item's dispatch flag is
            // 0 and 3 if it is 1.
            if (!Intrinsics.areEqual(other.getScannedForDispatch(), 1) && !holders.checkBox.isChecked()
                    && !Intrinsics.areEqual(this.items.get(position).getRequiresScanBeforeDispatch(), 0)) {
                checkedCount = 0;
            } else {
                checkedCount = nextIndex;
            }
            index = nextIndex;
        }

        // Reset before the branches because holders are recycled; without it a previous item's
        // green, disabled or hidden state would carry over.
        holders.itemName.setTextColor(defaultTextColors);
        holders.checkBox.setEnabled(true);
        holders.checkBox.setVisibility(View.VISIBLE);
        if (hideCheckbox) {
            holders.checkBox.setVisibility(View.GONE);
        }

        // Already-scanned rows turn green, ticked and disabled so the tick cannot be removed by
        // hand.
        if (Intrinsics.areEqual(this.items.get(position).getScannedForDispatch(), 1)
                && StringsKt.equals(status == null ? null : status.getStatus(), "confirmed", false)
                && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 1)) {
            int green = ContextCompat.getColor(context, R.color.green);
            ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_border_green);
            holders.itemName.setTextColor(green);
            holders.checkBox.setChecked(true);
            holders.checkBox.setEnabled(false);
        } else if (Intrinsics.areEqual(this.items.get(position).getScannedForDelivery(), 1)
                && StringsKt.equals(status == null ? null : status.getStatus(), "confirmed", false)
                && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 0)) {
            int green = ContextCompat.getColor(context, R.color.green);
            ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_border_green);
            holders.itemName.setTextColor(green);
            holders.checkBox.setChecked(true);
            holders.checkBox.setEnabled(false);
        } else if (Intrinsics.areEqual(this.items.get(position).getScannedForDelivery(), 1)
                && StringsKt.equals(status == null ? null : status.getStatus(), "dispatched", false)) {
            int green = ContextCompat.getColor(context, R.color.green);
            ContextCompat.getDrawable(context, R.drawable.rectangle_with_curves_border_green);
            holders.itemName.setTextColor(green);
            holders.checkBox.setChecked(true);
            holders.checkBox.setEnabled(false);
        } else {
            // Example: an unscanned item with serial "A1" gets a disabled box, so only a scan
            // through filterItems can tick it. With an empty serial the box stays enabled for a
            // manual tick, and a null serial throws on the check below.
            String serial = this.items.get(position).getItemSerial();
            Boolean hasSerial = serial == null ? null : serial.length() > 0;
            Intrinsics.checkNotNull(hasSerial);
            if (hasSerial) {
                holders.checkBox.setEnabled(false);
            }
        }

        // Changes the model during binding: items that need no dispatch scan count as scanned and
        // show no box.
        if (Intrinsics.areEqual(this.items.get(position).getRequiresScanBeforeDispatch(), 0)) {
            this.items.get(position).setScannedForDispatch(1);
            holders.checkBox.setVisibility(View.GONE);
        }
        if (Intrinsics.areEqual(this.items.get(position).getRequiresScanUponDelivery(), 0)) {
            this.items.get(position).setScannedForDelivery(1);
            holders.checkBox.setVisibility(View.GONE);
        }
        // Comes after the two hiding steps and hideCheckbox, so in this case the box is shown even
        // if those hid it.
        if (StringsKt.equals(status != null ? status.getStatus() : null, "confirmed", false)
                && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 0)
                && Intrinsics.areEqual(this.items.get(position).getRequiresScanUponDelivery(), 1)) {
            holders.checkBox.setVisibility(View.VISIBLE);
        }

        // Replaces any listener from an earlier bind of this recycled holder, tying it to the
        // current position.
        holders.checkBox.setOnCheckedChangeListener(new ChecklistItemCommentListener(this, position));
        // Example: with 4 items, only position 3 hides its divider.
        if (position == this.items.size() - 1) {
            holders.divider.setVisibility(View.GONE);
        } else {
            holders.divider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_scan_items, parent, false);
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        this.context = context;
        Intrinsics.checkNotNullExpressionValue(view, "view");
        ItemViewHolder holder = new ItemViewHolder(view);
        // Captured once, before any bind has changed the colour.
        if (defaultTextColors == null) {
            defaultTextColors = holder.itemName.getTextColors();
        }
        return holder;
    }

    public ScanItemsAdapter(boolean hideCheckbox) {
        this.hideCheckbox = hideCheckbox;
        this.items = new ArrayList<>();
        new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    /**
     * Case-insensitive exact match of the scanned text against each serial, with no trimming.
     * Every item sharing that serial is marked, and only the flag for the current phase is set.
     */
    public final void filterItems(String item) {
        Intrinsics.checkNotNullParameter(item, "item");
        Iterator<ShipmentItem> iterator = this.items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            ShipmentItem it = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // String.valueOf keeps a null serial from throwing; both sides are lowercased with the
            // default locale.
            String serial = String.valueOf(it.getItemSerial()).toLowerCase();
            Intrinsics.checkNotNullExpressionValue(serial, "this as java.lang.String).toLowerCase()");
            String scanned = item.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(scanned, "this as java.lang.String).toLowerCase()");
            if (Intrinsics.areEqual(serial, scanned)) {
                if (StringsKt.equals(status == null ? null : status.getStatus(), "confirmed", false)
                        && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 1)) {
                    it.setScannedForDispatch(1);
                    // Rebinds just this row, which then shows it green, ticked and disabled.
                    this.notifyItemChanged(index);
                } else if (StringsKt.equals(status == null ? null : status.getStatus(), "confirmed", false)
                        && status != null && Intrinsics.areEqual(status.getRequireDispatch(), 0)) {
                    it.setScannedForDelivery(1);
                    this.notifyItemChanged(index);
                } else if (StringsKt.equals(status == null ? null : status.getStatus(), "dispatched", false)) {
                    it.setScannedForDelivery(1);
                    this.notifyItemChanged(index);
                }
            }
            index = nextIndex;
        }
    }
}
