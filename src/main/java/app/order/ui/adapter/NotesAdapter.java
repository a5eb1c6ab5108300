/*
 * Shows a list of time periods in a RecyclerView, one row per period, with the from value in the
 * open-time view and the to value in the close-time view. The list is checked non-null on
 * construction and held by reference. Its size is the item count, so changes to it appear once the
 * adapter is notified.
 */
package app.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.shipment.model.TimePeriod;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NotesAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final List<TimePeriod> notes;

    public NotesAdapter(Context context, List<TimePeriod> notesList) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(notesList, "notesList");
        this.context = context;
        notes = notesList;
    }

    @Override
    public int getItemCount() {
        return notes.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p1) {
        NoteViewHolder holder = (NoteViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Elements are not null-checked, so a null entry in the list throws when its from value is
        // read.
        TimePeriod note = notes.get(p1);
        holder.openTimeText.setText(note.getFrom());
        holder.closeTimeText.setText(note.getTo());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // Rows are inflated with the adapter's context and not attached to the parent;
        // RecyclerView adds them itself.
        View v1 = LayoutInflater.from(this.context).inflate(R.layout.item_notes, parent, false);
        Intrinsics.checkNotNullExpressionValue(v1, "v");
        return new NoteViewHolder(v1);
    }

    public final class NoteViewHolder extends RecyclerView.ViewHolder {
        /**
         * Assigned once in the constructor from the inflated row; their text is replaced on every
         * onBindViewHolder call.
         */
        public TextView openTimeText;
        public TextView closeTimeText;

        public NoteViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.openTimeTV);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.openTimeTV)");
            this.openTimeText = (TextView) findViewById;
            View findViewById2 = itemView.findViewById(R.id.closeTimeTV);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.closeTimeTV)");
            this.closeTimeText = (TextView) findViewById2;
        }
    }
}
