/*
 * Shows a shipment's history entries in a RecyclerView, one row per entry in list order. Each row
 * shows the entry's update time reformatted for display, and its status name in English or Arabic
 * according to the language in SharedPrefs. It also shows the comment when there is one, and a
 * separator that is hidden only on the last row. The list is kept as passed in and is not changed
 * here.
 */
package app.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.settings.SharedPrefs;
import app.shipment.model.ShipmentHistoryEntry;

import kotlin.jvm.internal.Intrinsics;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;

public final class OrderHistoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<ShipmentHistoryEntry> orders;

    public OrderHistoryAdapter(Context context, List<ShipmentHistoryEntry> orders) {
        super();
        this.context = context;
        this.orders = orders;
    }

    @Override
    public int getItemCount() {
        // A null list makes checkNotNull throw instead of reporting zero rows, so the adapter must
        // be built with a list.
        Integer count = this.orders == null ? null : this.orders.size();
        Intrinsics.checkNotNull(count);
        return count;
    }

    @Override
    public androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(this.context).inflate(R.layout.item_order_history_view_order_farg, parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        OrderHistoryAdapter.ViewHolder holder_ = (OrderHistoryAdapter.ViewHolder)holder;
        ShipmentHistoryEntry entry = this.orders == null ? (ShipmentHistoryEntry)null : (ShipmentHistoryEntry)this.orders.get(position);
        // Both formats are created for each bound row with the default locale. A stored time on a
        // 24-hour clock is rewritten as day, full month name, year, and a 12-hour time with an
        // AM/PM marker.
        SimpleDateFormat formatIn = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat formatOut = new SimpleDateFormat("dd-MMMM-yyyy hh:mm a");
        String date;
        try {
            // A null entry or null time becomes the text "null", which cannot be parsed. That
            // case, and any other unparseable time, throws out of the bind instead of leaving the
            // date blank.
            date = formatOut.format(formatIn.parse(String.valueOf(entry == null ? null : entry.getUpdatedAt())));
        } catch (ParseException e) {
            // The parse error is passed on unchanged, without being declared
            throw OrderHistoryAdapter.<RuntimeException>sneakyThrow(e);
        }
        holder_.dateView.setText(date);
        // SharedPrefs must be initialized before rows are bound; otherwise binding throws.
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        // Only the exact value "en" picks the English name. Any other language value, including
        // null, shows the Arabic name.
        if (Intrinsics.areEqual(prefs.getLanguage(), "en")) {
            holder_.statsView.setText(entry == null ? null : entry.getNameEn());
        } else {
            holder_.statsView.setText(entry == null ? null : entry.getNameAr());
        }

        // A null or empty comment hides the message view. A comment made only of spaces still
        // counts and is shown.
        String comment = entry == null ? null : entry.getComment();
        boolean noComment;
        if (comment != null) {
            noComment = comment.length() == 0;
        } else {
            noComment = true;
        }

        // Both branches set the visibility because holders
        // are reused across positions.
        if (noComment) {
            holder_.messageView.setVisibility(View.GONE);
        } else {
            holder_.messageView.setVisibility(View.VISIBLE);
            comment = entry == null ? null : entry.getComment();
            holder_.messageView.setText(comment);
        }

        Integer count = this.orders == null ? null : this.orders.size();
        Intrinsics.checkNotNull(count);
        // Only the last row hides its separator, e.g. position 4 of 5 entries; every other row
        // shows one.
        if (position == count - 1) {
            holder_.separatorView.setVisibility(View.GONE);
        } else {
            holder_.separatorView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Casting to the type parameter lets a checked exception leave a method that declares none.
     * The method always throws, and its return type only lets callers write throw in front of the
     * call.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets their contents. Each
     * lookup check throws if the row layout lacks that id.
     */
    public final class ViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
        public final TextView dateView;
        public final TextView statsView;
        public final TextView messageView;
        public final View separatorView;

        public ViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View view = itemView.findViewById(R.id.historyDate);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.historyDate)");
            this.dateView = (TextView)view;
            view = itemView.findViewById(R.id.historyStatsVal);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.historyStatsVal)");
            this.statsView = (TextView)view;
            view = itemView.findViewById(R.id.historyMessageVal);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.historyMessageVal)");
            this.messageView = (TextView)view;
            view = itemView.findViewById(R.id.separator4);
            Intrinsics.checkNotNullExpressionValue(view, "itemView.findViewById(R.id.separator4)");
            this.separatorView = view;
        }
    }
}
