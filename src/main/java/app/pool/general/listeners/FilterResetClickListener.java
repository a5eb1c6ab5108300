/*
 * Clears all pool filters on click. It sets the filter state to false, empties the static source
 * and challenge selection sets, requests pools again, dismisses MyPoolFragment's loading dialog
 * and hides the filter indicator. It then rebuilds both filter lists from the fragment's static
 * sourceFilters and challengeFilters. Each list gets an unselected All entry at the front, and
 * both adapters are refreshed.
 */
package app.pool.general.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import app.filter.list.ChallengeAdapter;
import app.filter.list.SourceListAdapter;
import app.util.AppUtils;
import app.shipment.model.Campaign;
import app.shipment.model.Organization;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class FilterResetClickListener implements View.OnClickListener {
    public final GeneralPoolFragment fragment;

    public FilterResetClickListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        GeneralPoolFragment.isPolling = true;
        fragment.getFilterState().setValue(false);
        SourceListAdapter companion = SourceListAdapter.INSTANCE;
        // Both selection sets are static fields, so clearing them empties them for every user of
        // SourceListAdapter and ChallengeAdapter, not only for this fragment.
        SourceListAdapter.selectedSources.clear();
        ChallengeAdapter companion1 = ChallengeAdapter.instance;
        ChallengeAdapter.selectedIds.clear();
        fragment.requestPools();
        MyPoolFragment.Companion companion2 = MyPoolFragment.Companion;
        Dialog dialog = MyPoolFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
        Activity activity = fragment.getActivity();
        Intrinsics.checkNotNull(activity);
        ((ImageView) AppUtils.getClickableView((ImageView) activity.findViewById(R.id.filter_img), 0, fragment, R.id.filter_clicked)).setVisibility(View.INVISIBLE);
        ArrayList arrayList = new ArrayList();
        int i = 0;
        // The stored Organization objects are deselected in place and then added to a new list, so
        // sourceFilters itself also ends with every entry unselected. The index counter only
        // matters past Integer.MAX_VALUE items, where throwIndexOverflow fires.
        Iterator it = GeneralPoolFragment.sourceFilters.iterator();
        while (it.hasNext()) {
            int i2 = i + 1;
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Organization organization = (Organization) it.next();
            organization.setIsSelected(false);
            arrayList.add(organization);
            i = i2;
        }
        Organization campaign = new Organization();
        campaign.setNameEn("All");
        campaign.setNameAr("الجميع");
        campaign.setIsActive(1);
        campaign.setIsDeleted(0);
        campaign.setIsSelected(false);
        // Inserting at index 0 puts All first. For example, three stored organizations give a
        // four-item list with All at position 0.
        arrayList.add(0, campaign);
        // The second argument reads back the filter state that was set to false above.
        fragment.poolFilterAdapter.setItems(arrayList, Intrinsics.areEqual((Object) fragment.getFilterState().getValue(), (Object) true));
        fragment.poolFilterAdapter.notifyDataSetChanged();
        ArrayList<Campaign> arrayList2 = new ArrayList<>();
        int i3 = 0;
        // This is the same pass as for sources: each stored Campaign is deselected in place and
        // collected, and then an All campaign is put first.
        Iterator it2 = GeneralPoolFragment.challengeFilters.iterator();
        while (it2.hasNext()) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            Campaign campaign2 = (Campaign) it2.next();
            campaign2.setSelected(false);
            arrayList2.add(campaign2);
            i3 = i4;
        }
        Campaign campaign3 = new Campaign();
        campaign3.setNameEn("All");
        campaign3.setNameAr("الجميع");
        campaign3.setSelected(false);
        arrayList2.add(0, campaign3);
        fragment.challengeFilterAdapter.setItems(arrayList2, Intrinsics.areEqual((Object) fragment.getFilterState().getValue(), (Object) true));
        fragment.challengeFilterAdapter.notifyDataSetChanged();
    }
}
