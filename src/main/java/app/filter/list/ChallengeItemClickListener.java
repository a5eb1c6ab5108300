/*
 * Click handler for one ChallengeAdapter row: it flips the campaign's selected flag, restyles the
 * row, and keeps ChallengeAdapter.selectedIds in step with the entry named All. The campaign,
 * holder, adapter and bound position are captured at bind time, and the adapter's context and
 * items are read at click time. Choosing All hands over to setAllSelected(true), while choosing
 * any other entry first turns All off.
 */
package app.filter.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.solsato.zalsavio.plus.R;

import app.shipment.model.Campaign;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ChallengeItemClickListener implements View.OnClickListener {
    public final Campaign $challengeListItem;
    public final ChallengeViewHolder $holder;
    public final ChallengeAdapter adapter;
    public final int $position;

    public ChallengeItemClickListener(Campaign challengeListItem, ChallengeViewHolder holder, ChallengeAdapter adapter, int position) {
        this.$challengeListItem = challengeListItem;
        this.$holder = holder;
        this.adapter = adapter;
        this.$position = position;
    }

    @Override
    public final void onClick(View view) {
        // The flag is toggled first, and every branch below reads the new value.
        this.$challengeListItem.setSelected(!this.$challengeListItem.isSelected());
        if(this.$challengeListItem.isSelected()) {
            Context context = adapter.context;
            if (context == null) {
                Intrinsics.throwUninitializedPropertyAccessException("context");
                throw null;
            }
            this.$holder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            // An entry counts as All when either of its names matches exactly, case-sensitively;
            // only when both differ does the single-item path run.
            if(!StringsKt.equals(this.$challengeListItem.getNameEn(), "All", false)) {
                if(!StringsKt.equals(this.$challengeListItem.getNameAr(), "الكل", false)) {
                    // Index 0 is taken to be the All entry; picking a specific item clears it and
                    // empties selectedIds before this item's code is added.
                    if (adapter.items.get(0).isSelected()) {
                        adapter.items.get(0).setSelected(false);
                        adapter.setAllSelected(false);
                    }
                    this.$holder.label.setClickable(true);
                    TextView view2 = this.$holder.label;
                    if (adapter.context != null) {
                        view2.setBackground(adapter.context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
                        // The code is looked up by the bound position; String.valueOf turns a null
                        // code into the text "null".
                        ChallengeAdapter.selectedIds.add(String.valueOf(adapter.items.get(this.$position).getCode()));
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
            // ArrayList.remove drops only the first equal string, so a code added twice is still
            // listed once after one deselect.
            ChallengeAdapter.selectedIds.remove(String.valueOf(adapter.items.get(this.$position).getCode()));
            // Deselecting All empties selectedIds but leaves the other items' flags as they are.
            if (StringsKt.equals(this.$challengeListItem.getNameEn(), "All", false) || StringsKt.equals(this.$challengeListItem.getNameAr(), "الكل", false)) {
                adapter.setAllSelected(false);
            }
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }
}
