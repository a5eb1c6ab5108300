/*
 * Click handler for a SourceListAdapter row that flips the organization's isSelected flag, swaps
 * the row background, and updates SourceListAdapter.selectedSources. An entry named All in English
 * or Arabic triggers setAllChecked(true), and any other pick first switches off row 0 through
 * setAllChecked(false) when it is on. The adapter's context, items and the position captured at
 * bind time are read when the click happens.
 */
package app.filter.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.shipment.model.Organization;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SourceListItemClickListener implements View.OnClickListener {
    public final Organization $sourceListItem;
    public final SourceListViewHolder $holder;
    public final SourceListAdapter adapter;
    public final int $position;

    public SourceListItemClickListener(Organization sourceListItem, SourceListViewHolder holder, SourceListAdapter adapter, int position) {
        this.$sourceListItem = sourceListItem;
        this.$holder = holder;
        this.adapter = adapter;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        // The flag is toggled before the branches, and each branch acts on the new value.
        this.$sourceListItem.setIsSelected(!this.$sourceListItem.getIsSelected());
        if(this.$sourceListItem.getIsSelected()) {
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            this.$holder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            // Name checks are exact and case-sensitive, and only when both names differ does the
            // single-item path run.
            if(!StringsKt.equals(this.$sourceListItem.getNameEn(), "All", false)) {
                if(!StringsKt.equals(this.$sourceListItem.getNameAr(), "الجميع", false)) {
                    // Row 0 is treated as All and switched off before this organization is
                    // recorded.
                    if (adapter.items.get(0).getIsSelected()) {
                        adapter.items.get(0).setIsSelected(false);
                        adapter.setAllChecked(false);
                    }
                    TextView view2 = this.$holder.label;
                    if (adapter.context != null) {
                        view2.setBackground(adapter.context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
                        // The id is looked up by the bound position, and String.valueOf stores a
                        // null id as "null".
                        SourceListAdapter.selectedSources.add(String.valueOf(adapter.items.get(this.$position).getOrganizationId()));
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
            }
            this.$holder.label.setClickable(true);
            adapter.setAllChecked(true);
            return;
        }
        TextView view1 = this.$holder.label;
        if(adapter.context != null) {
            view1.setBackground(adapter.context.getDrawable(R.drawable.curved_rectangle_gray));
            // Only the first equal string is removed from selectedSources.
            SourceListAdapter.selectedSources.remove(String.valueOf(adapter.items.get(this.$position).getOrganizationId()));
            // When the deselected row is All, setAllChecked(false) is called after its id has been
            // removed.
            if (StringsKt.equals(this.$sourceListItem.getNameEn(), "All", false) || StringsKt.equals(this.$sourceListItem.getNameAr(), "الجميع", false)) {
                adapter.setAllChecked(false);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
