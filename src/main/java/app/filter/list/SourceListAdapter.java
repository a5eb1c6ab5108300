/*
 * RecyclerView adapter for organizations shown as filter sources. setItems replaces the shown list
 * with only the active, non-deleted organizations. setAllChecked updates each item's selected flag
 * and a static list of selected organization ids. Both redraw the whole list. Binding picks each
 * row's background from the item's selected flag and its label from the Arabic or English name set
 * in SharedPrefs, using the Context saved when a holder is created. Because the id list is static,
 * every instance of this adapter shares it.
 */
package app.filter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.settings.SharedPrefs;
import app.shipment.model.Organization;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SourceListAdapter extends RecyclerView.Adapter<SourceListViewHolder> {

    /**
     * Static, so selected ids outlive any one adapter. getSelectedSources returns this live list
     * itself, so callers' changes show up here as well.
     */
    public static final ArrayList<String> selectedSources = new ArrayList<>();
    public ArrayList<Organization> items = new ArrayList<>();
    /**
     * Set from the parent in onCreateViewHolder; onBindViewHolder throws if it is still null.
     */
    public Context context;
    public static final SourceListAdapter INSTANCE = null;


    public static final ArrayList<String> getSelectedSources() {
        return selectedSources;
    }


    public SourceListAdapter() {
    }

    @Override
    public SourceListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_source_list, parent, false);
        // Captured on each holder creation so that binding can load drawables.
        context = parent.getContext();
        SourceListViewHolder viewHolder = new SourceListViewHolder(view);

        return viewHolder;
    }

    /**
     * With true, the ids are appended without clearing first, skipping any id already listed. With
     * false, only the shared id list is emptied.
     */
    public final void setAllChecked(boolean isChecked) {
        // Example: items with ids 7 and 9 plus one item without an id add "7" and "9" once each,
        // even on a repeat call. The id-less item gets highlighted and the other two are
        // unhighlighted.
        if (isChecked) {
            int i = 0;

            for (Object element : this.items) {
                // The index is used only for the overflow guard; it goes negative only after int
                // overflow.
                int index = i++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Organization item = (Organization) element;
                if (item.getOrganizationId() != null) {
                    // Items with an id are collected as selected sources; the item without one is highlighted
                    item.setIsSelected(false);
                    String id = String.valueOf(item.getOrganizationId());
                    if (!SourceListAdapter.selectedSources.contains(id)) {
                        SourceListAdapter.selectedSources.add(id);
                    }

                } else {
                    item.setIsSelected(true);
                }
            }
        } else {
            int i = 0;

            for (Object element : this.items) {
                int index = i++;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                Organization item = (Organization) element;
                // With false, items only go through a null check (a null item throws); their
                // selected flags stay as they were.
                Objects.requireNonNull(item);
            }
            SourceListAdapter.selectedSources.clear();
        }

        // Redraws every row so the backgrounds follow the changed flags.
        this.notifyDataSetChanged();

    }

    public final void setItems(List<Organization> items, boolean isInserting) {
        List sources = this.items;
        // The old items are dropped first, so the list holds only the latest filtered batch.
        // selectedSources is left untouched.
        sources.clear();
        int i = 0;
        for (Object element : items) {
            int index = i++;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Organization it = (Organization) element;
            // Only active, non-deleted organizations are listed
            Integer isActive = it.getIsActive();
            // Kept only when isActive is 1 and isDeleted is 0. For example, isActive 1 with
            // isDeleted null is dropped, as is isActive 0.
            if (isActive != null && isActive == 1) {
                Integer isDeleted = it.getIsDeleted();
                if (isDeleted != null && isDeleted == 0) {
                    // listOf(it) wraps just this one organization, so each match adds exactly one
                    // item.
                    sources.addAll(CollectionsKt.listOf(it));
                }
            }
        }

        this.notifyDataSetChanged();

    }


    /**
     * Binds the organization at the given position to its holder.
     */
    @Override
    public void onBindViewHolder(SourceListViewHolder holder, int position) {

        final Organization item = this.items.get(position);
        Context context = this.context;
        // Binding before any holder has been created throws UninitializedPropertyAccessException.
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
        }
        // Selected items get the dropdown-style background; all others get the gray rounded
        // rectangle.
        if (item.getIsSelected()) {
            holder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
        } else {
            holder.label.setBackground(context.getDrawable(R.drawable.curved_rectangle_gray));
        }

        // SharedPrefs has to be initialized before binding; otherwise this throws
        // RuntimeException.
        SharedPrefs prefs = SharedPrefs.instance;
        if (prefs == null) {
            throw new RuntimeException("Please Initialize class first");
        }

        // Only the language code "ar" shows nameAr; every other value shows nameEn.
        if (Intrinsics.areEqual(prefs.getLanguage(), "ar")) {
            holder.label.setText(item.getNameAr());
        } else {
            holder.label.setText(item.getNameEn());
        }

        // A new listener is attached on every bind, holding the position this row had at bind
        // time.
        holder.label.setOnClickListener(new SourceListItemClickListener(item, holder, this, position));
    }


    @Override
    public int getItemCount() {
        // The count follows the filtered items list, not the list passed to setItems.
        return this.items.size();
    }
}
