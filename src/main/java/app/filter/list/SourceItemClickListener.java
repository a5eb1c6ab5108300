/*
 * Click handler for a SourceAdapter row: it flips the organization's isPrivateSelected flag,
 * restyles the row and updates SourceAdapter.selectedIds. An entry whose English or Arabic name
 * marks it as All is handled through setAllSelected(true). Any other selection first turns off row
 * 0 and clears the shared ids before adding its own organization id, and a deselect removes that
 * id.
 */
package app.filter.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.shipment.model.Organization;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SourceItemClickListener implements View.OnClickListener {
    public final Organization $sourceListItem;
    public final SourceViewHolder $holder;
    public final SourceAdapter adapter;
    public final int $position;

    public SourceItemClickListener(Organization sourceListItem, SourceViewHolder holder, SourceAdapter adapter, int position) {
        this.$sourceListItem = sourceListItem;
        this.$holder = holder;
        this.adapter = adapter;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        // The flag is toggled first, and every check below reads the new value.
        this.$sourceListItem.setIsPrivateSelected(!this.$sourceListItem.getIsPrivateSelected());
        if(this.$sourceListItem.getIsPrivateSelected()) {
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            this.$holder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            // Both names must differ from the All literals, case-sensitively, to reach the
            // single-item path.
            if(!StringsKt.equals(this.$sourceListItem.getNameEn(), "All", false)) {
                if(!StringsKt.equals(this.$sourceListItem.getNameAr(), "الجميع", false)) {
                    // Index 0 is assumed to be All; clearing it here also empties the shared ids,
                    // so a specific choice always starts a fresh list.
                    if (adapter.items.get(0).getIsPrivateSelected()) {
                        adapter.items.get(0).setIsPrivateSelected(false);
                        adapter.setAllSelected(false);
                    }
                    TextView view2 = this.$holder.label;
                    if (adapter.context != null) {
                        view2.setBackground(adapter.context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
                        // The id comes from the position captured at bind time; a null id is
                        // stored as "null".
                        SourceAdapter.selectedIds.add(String.valueOf(adapter.items.get(this.$position).getOrganizationId()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            }
            this.$holder.label.setClickable(true);
            adapter.setAllSelected(true);
            return;
        }
        TextView view1 = this.$holder.label;
        if(adapter.context != null) {
            view1.setBackground(adapter.context.getDrawable(R.drawable.curved_rectangle_gray));
            // ArrayList.remove drops only the first equal string, so a repeated id can stay in the
            // list.
            SourceAdapter.selectedIds.remove(String.valueOf(adapter.items.get(this.$position).getOrganizationId()));
            // Deselecting All empties selectedIds but does not clear the other rows' flags.
            if (StringsKt.equals(this.$sourceListItem.getNameEn(), "All", false) || StringsKt.equals(this.$sourceListItem.getNameAr(), "الجميع", false)) {
                adapter.setAllSelected(false);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
