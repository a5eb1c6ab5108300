/*
 * Click handler for a ChallengeListAdapter row that toggles the campaign's privateSelected flag,
 * restyles the row and updates ChallengeListAdapter.selectedIds. The All entry, found by its
 * English or Arabic name, switches the list over through setAllSelected, and a specific pick first
 * turns off the item at index 0. The Arabic literal it checks is not the one
 * ChallengeItemClickListener checks, so the two lists can recognise All differently.
 */
package app.filter.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.shipment.model.Campaign;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChallengeListItemClickListener implements View.OnClickListener {
    public final Campaign $challengeListItem;
    public final ChallengeListViewHolder $holder;
    public final ChallengeListAdapter adapter;
    public final int $position;

    public ChallengeListItemClickListener(Campaign challengeListItem, ChallengeListViewHolder holder, ChallengeListAdapter adapter, int position) {
        this.$challengeListItem = challengeListItem;
        this.$holder = holder;
        this.adapter = adapter;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        // The flag is toggled before anything else, so the branches that follow act on the new
        // state.
        this.$challengeListItem.setPrivateSelected(!this.$challengeListItem.isPrivateSelected());
        if(this.$challengeListItem.isPrivateSelected()) {
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            this.$holder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            // The comparisons are exact and case-sensitive; "all" in lower case would go down the
            // single-item path.
            if(!StringsKt.equals(this.$challengeListItem.getNameEn(), "All", false)) {
                if(!StringsKt.equals(this.$challengeListItem.getNameAr(), "الجميع", false)) {
                    // Row 0 is treated as All, so it is switched off and the shared ids are
                    // emptied before this item is recorded.
                    if (adapter.items.get(0).isPrivateSelected()) {
                        adapter.items.get(0).setPrivateSelected(false);
                        adapter.setAllSelected(false);
                    }
                    TextView view2 = this.$holder.label;
                    if (adapter.context != null) {
                        view2.setBackground(adapter.context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
                        // The id is looked up by the position captured at bind time, and a null
                        // code is stored as "null".
                        ChallengeListAdapter.selectedIds.add(String.valueOf(adapter.items.get(this.$position).getCode()));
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
            // Only the first equal entry is removed, so duplicates from repeated adds can remain.
            ChallengeListAdapter.selectedIds.remove(String.valueOf(adapter.items.get(this.$position).getCode()));
            // Turning All off empties the shared ids, while the other rows' flags are left
            // unchanged.
            if (StringsKt.equals(this.$challengeListItem.getNameEn(), "All", false) || StringsKt.equals(this.$challengeListItem.getNameAr(), "الجميع", false)) {
                adapter.setAllSelected(false);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
