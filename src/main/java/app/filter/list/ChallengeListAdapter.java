/*
 * RecyclerView adapter for Campaign chips that tracks choice through each campaign's
 * privateSelected flag, kept separate from the selected flag that ChallengeAdapter uses. Text
 * follows the SharedPrefs language, and each bind attaches a ChallengeListItemClickListener.
 * Chosen codes go into a static selectedIds list owned by this class, distinct from
 * ChallengeAdapter's list. setAllSelected applies an All choice to every row, and the context
 * saved in onCreateViewHolder must exist before any row is bound.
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

public final class ChallengeListAdapter extends RecyclerView.Adapter<ChallengeListViewHolder> {
    public static final ChallengeListAdapter instance = null;
    /**
     * Shared by every instance of this adapter; it holds codes as strings, duplicates included,
     * and persists across setItems calls.
     */
    public static final ArrayList<String> selectedIds = new ArrayList<>();
    public Context context;
    public ArrayList<Campaign> items = new ArrayList<>();

    @Override
    public ChallengeListViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_source_list, viewGroup, false);
        Context context = viewGroup.getContext();
        // Stored here because binds and clicks need it to load backgrounds, and binding throws if
        // it is still null.
        this.context = context;
        return new ChallengeListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ChallengeListViewHolder challengeListViewHolder, int position) {
        Campaign campaign = items.get(position);
        Context context = this.context;
        if (context != null) {
            // State comes from the model on each bind, so recycled rows never keep a stale
            // highlight.
            if (items.get(position).isPrivateSelected()) {
                challengeListViewHolder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            } else {
                challengeListViewHolder.label.setBackground(context.getDrawable(R.drawable.curved_rectangle_gray));
            }
            SharedPrefs sharedPrefs = SharedPrefs.instance;
            if (sharedPrefs != null) {
                // Only the exact value "ar" selects the Arabic name; any other value, null
                // included, shows the English one.
                if (Intrinsics.areEqual(sharedPrefs.getLanguage(), "ar")) {
                    challengeListViewHolder.label.setText(campaign.getNameAr());
                } else {
                    challengeListViewHolder.label.setText(campaign.getNameEn());
                }
                challengeListViewHolder.label.setOnClickListener(new ChallengeListItemClickListener(campaign, challengeListViewHolder, this, position));
                return;
            }
            // Thrown when SharedPrefs.instance is null, meaning it has not been set.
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
        // Items are re-added one at a time into the adapter's own list, which is then redrawn in
        // full.
        for (Campaign campaign : list) {
            items.addAll(CollectionsKt.listOf(campaign));
        }
        notifyDataSetChanged();
    }

    public final void setAllSelected(boolean isExternal) {
        // With true, coded items lose privateSelected and their codes are appended, while the
        // uncoded entry is highlighted; for codes [null, 3] only the first row is highlighted and
        // "3" is added. With false, items are only null-checked and the shared ids are cleared,
        // without resetting any flags.
        if (isExternal) {
            for (Campaign campaign : items) {
                if (campaign.getCode() != null) {
                    campaign.setPrivateSelected(false);
                    selectedIds.add(String.valueOf(campaign.getCode()));
                } else {
                    campaign.setPrivateSelected(true);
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
