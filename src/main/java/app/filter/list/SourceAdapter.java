/*
 * RecyclerView adapter that lists Organization filter chips, showing only active, undeleted
 * organizations and marking choice through each one's isPrivateSelected flag. Labels follow the
 * SharedPrefs language, and each bind attaches a SourceItemClickListener. Chosen organization ids
 * are kept as strings in a static selectedIds list that other code reads through getSelectedIds.
 * setAllSelected applies or clears an All choice for the whole list, and onCreateViewHolder must
 * run first to supply the context used for drawables.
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
import app.shipment.model.Organization;

import kotlin.jvm.internal.Intrinsics;

public final class SourceAdapter extends RecyclerView.Adapter<SourceViewHolder> {
    public static final SourceAdapter instance = null;
    /**
     * Static and shared across instances, so the choice outlives this adapter; ids may repeat, and
     * it is only cleared by setAllSelected(false).
     */
    public static final ArrayList<String> selectedIds = new ArrayList<>();
    public Context context;
    public ArrayList<Organization> items = new ArrayList<>();

    /**
     * Returns the live list itself, so callers see later changes and can change it too.
     */
    public static final ArrayList<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public SourceViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_source_list, viewGroup, false);
        Context context = viewGroup.getContext();
        // Saved for later binds and clicks, which need it to load backgrounds.
        this.context = context;
        return new SourceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SourceViewHolder sourceViewHolder, int position) {
        Organization organization = items.get(position);
        Context context = this.context;
        if (context != null) {
            // The highlight is taken from the model on each bind, so recycled rows show their
            // current item's state.
            if (organization.getIsPrivateSelected()) {
                sourceViewHolder.label.setBackground(context.getDrawable(R.drawable.filter_spinner_dropdown_bg));
            } else {
                sourceViewHolder.label.setBackground(context.getDrawable(R.drawable.curved_rectangle_gray));
            }
            SharedPrefs sharedPrefs = SharedPrefs.instance;
            if (sharedPrefs != null) {
                // Only "ar" selects the Arabic name; any other value, including null, shows the
                // English one.
                if (Intrinsics.areEqual(sharedPrefs.getLanguage(), "ar")) {
                    sourceViewHolder.label.setText(organization.getNameAr());
                } else {
                    sourceViewHolder.label.setText(organization.getNameEn());
                }
                sourceViewHolder.label.setOnClickListener(new SourceItemClickListener(organization, sourceViewHolder, this, position));
                return;
            }
            // Thrown when SharedPrefs.instance has not been set.
            throw new RuntimeException("Please Initialize class first");
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public final void setItems(List<Organization> list, boolean isExternal) {
        items.clear();
        for (Organization organization : list) {
            // A null isActive or isDeleted excludes the organization. Given (1,0), (1,1), (0,0)
            // and (null,0), only the first is kept.
            Integer isActive = organization.getIsActive();
            if (isActive != null && isActive.intValue() == 1) {
                Integer isDeleted = organization.getIsDeleted();
                if (isDeleted != null && isDeleted.intValue() == 0) {
                    items.addAll(CollectionsKt.listOf(organization));
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * With true, organizations with an id are cleared and their ids appended, while one without an
     * id is highlighted; ids [null, 12] leave the first row on and add "12". With false, entries
     * are only null-checked and selectedIds is emptied, with no flag reset.
     */
    public final void setAllSelected(boolean isExternal) {
        if (isExternal) {
            for (Organization organization : items) {
                if (organization.getOrganizationId() != null) {
                    organization.setIsPrivateSelected(false);
                    selectedIds.add(String.valueOf(organization.getOrganizationId()));
                } else {
                    organization.setIsPrivateSelected(true);
                }
            }
        } else {
            for (Organization organization : items) {
                Objects.requireNonNull(organization);
            }
            selectedIds.clear();
        }
        notifyDataSetChanged();
    }
}
