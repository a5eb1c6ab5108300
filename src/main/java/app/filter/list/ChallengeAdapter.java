/*
 * RecyclerView adapter that shows Campaign filter chips, each a TextView whose background shows
 * the campaign's selected flag and whose text follows the language stored in SharedPrefs.
 * Selection lives on the Campaign objects, while selectedIds is a static list shared by every
 * ChallengeAdapter. Each bind attaches a ChallengeItemClickListener that toggles one item and
 * edits selectedIds, and setAllSelected rewrites the flags and ids for the whole list before
 * redrawing. onCreateViewHolder must run before any bind, because it is what stores the context
 * used to load drawables.
 */
package app.filter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import app.settings.SharedPrefs;
import app.shipment.model.Campaign;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeAdapter extends RecyclerView.Adapter<ChallengeViewHolder> {
    public static final ChallengeAdapter instance = null;
    /**
     * Static, so ids chosen through one adapter instance are visible to all of them; entries are
     * codes turned into strings, and the list allows duplicates.
     */
    public static final ArrayList<String> selectedIds = new ArrayList<>();
    public Context context;
    public ArrayList<Campaign> items = new ArrayList<>();

    @Override
    public ChallengeViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_source_list, viewGroup, false);
        Context context = viewGroup.getContext();
        // Kept for onBindViewHolder and the click listener, which both load drawables from it.
        this.context = context;
        return new ChallengeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChallengeViewHolder challengeViewHolder, int position) {
        Campaign campaign = items.get(position);
        Context context = this.context;
        if (context != null) {
            // The background is read from the model on every bind, so a recycled row always shows
            // its current item's state and not the previous one's.
            if (items.get(position).isSelected()) {
                challengeViewHolder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            } else {
                challengeViewHolder.label.setBackground(context.getDrawable(R.drawable.curved_rectangle_gray));
            }
            SharedPrefs sharedPrefs = SharedPrefs.instance;
            if (sharedPrefs != null) {
                // Any language other than "ar", including null, falls back to the English name.
                if (Intrinsics.areEqual(sharedPrefs.getLanguage(), "ar")) {
                    challengeViewHolder.label.setText(campaign.getNameAr());
                } else {
                    challengeViewHolder.label.setText(campaign.getNameEn());
                }
                challengeViewHolder.label.setOnClickListener(new ChallengeItemClickListener(campaign, challengeViewHolder, this, position));
                return;
            }
            // Reached only when SharedPrefs.instance has not been set.
            throw new RuntimeException("Please Initialize class first");
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<Campaign> list, boolean isExternal) {
        items.clear();
        // Each element is copied into the adapter's own list, so later edits to the caller's list
        // do not change what is shown.
        for (Campaign campaign : list) {
            items.addAll(CollectionsKt.listOf(campaign));
        }
        notifyDataSetChanged();
    }

    public final void setAllSelected(boolean isExternal) {
        // With true, every item that has a code is cleared and its code appended to selectedIds,
        // while items without a code get the flag; codes [null, 5, 7] leave only the first
        // highlighted and add "5" and "7". With false, items are only null-checked, selectedIds is
        // emptied, and the flags keep their values.
        if (isExternal) {
            for (Campaign campaign : items) {
                if (campaign.getCode() != null) {
                    campaign.setSelected(false);
                    selectedIds.add(String.valueOf(campaign.getCode()));
                } else {
                    campaign.setSelected(true);
                }
            }
        } else {
            for (Campaign campaign : items) {
                Objects.requireNonNull(campaign);
            }
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }
}
