/*
 * Clears every private pool filter and reloads the pool. It empties the static selected-id
 * collections of SourceAdapter and ChallengeListAdapter and swaps the active filter icon back to
 * the plain one. It sets the filter flag to FALSE and rebuilds both filter lists from
 * GeneralPoolFragment's shared source and challenge filters, with every entry unselected and an
 * "All" entry first. Each list goes to the fragment's adapter with the flag read back, and the
 * adapter is fully redrawn. Then fetchPool runs and the shared loading dialog is dismissed if
 * present.
 */
package app.mypool.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.solsato.zalsavio.plus.R;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.filter.list.ChallengeListAdapter;
import app.filter.list.SourceAdapter;
import app.shipment.model.Campaign;
import app.shipment.model.Organization;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class ResetFilterClickListener implements View.OnClickListener {
    public final MyPoolFragment fragment;

    public ResetFilterClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onClick(View view) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        SourceAdapter sourceAdapterCompanion = SourceAdapter.instance;
        // Clearing the static collection affects every SourceAdapter, since selectedIds is read
        // through the class, not the instance.
        SourceAdapter.selectedIds.clear();
        ChallengeListAdapter challengeAdapterCompanion = ChallengeListAdapter.instance;
        ChallengeListAdapter.selectedIds.clear();
        Activity activity = myPoolFragment.getActivity();
        Intrinsics.checkNotNull(activity);
        ImageView imageView = (ImageView) activity.findViewById(R.id.filter_img);
        // The plain filter icon replaces the active-filter icon,
        // and both keep their space.
        imageView.setVisibility(View.VISIBLE);
        Activity activity2 = myPoolFragment.getActivity();
        Intrinsics.checkNotNull(activity2);
        ImageView imageView2 = (ImageView) activity2.findViewById(R.id.filter_clicked);
        imageView2.setVisibility(View.INVISIBLE);
        // This must come before the setItems calls, which read the flag back and so receive FALSE;
        // a null flag there would make checkNotNull throw.
        myPoolFragment.getInstance().setPrivatePoolFilterEnabled(Boolean.FALSE);
        ArrayList<Organization> arrayList = new ArrayList<>();
        GeneralPoolFragment generalPoolCompanion = GeneralPoolFragment.Companion;
        int i = 0;
        // i only counts entries; i < 0 can only happen after int overflow past Integer.MAX_VALUE
        // entries.
        for (Object next : GeneralPoolFragment.sourceFilters) {
            int i2 = i + 1;
            if (i < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Organization organization = (Organization) next;
            // The same Organization objects from the shared sourceFilters list are changed, not
            // copies, so the shared list also loses every private selection.
            organization.setIsPrivateSelected(false);
            arrayList.add(organization);
            i = i2;
        }
        // A fresh "All" entry is built on each reset, active and not deleted, with English and
        // Arabic names. Inserting it at index 0 puts it first: three shared organizations give a
        // list of four with "All" at position 0.
        Organization organization2 = new Organization();
        organization2.setNameEn("All");
        organization2.setNameAr("الجميع");
        organization2.setIsActive(1);
        organization2.setIsDeleted(0);
        organization2.setIsPrivateSelected(false);
        arrayList.add(0, organization2);
        SourceAdapter sourceAdapter = myPoolFragment.filterConfig;
        Object isFilterEnabled = myPoolFragment.getInstance().getPrivatePoolFilterEnabled();
        Intrinsics.checkNotNull(isFilterEnabled);
        // The flag comes back as Object and is cast to Boolean for setItems.
        sourceAdapter.setItems(arrayList, (Boolean) isFilterEnabled);
        myPoolFragment.filterConfig.notifyDataSetChanged();
        ArrayList<Campaign> arrayList2 = new ArrayList<>();
        GeneralPoolFragment generalPoolCompanion2 = GeneralPoolFragment.Companion;
        int i3 = 0;
        for (Object next2 : GeneralPoolFragment.challengeFilters) {
            int i4 = i3 + 1;
            if (i3 < 0) {
                kotlin.collections.CollectionsKt.throwIndexOverflow();
                throw null;
            }
            Campaign campaign = (Campaign) next2;
            // As with organizations, the shared Campaign objects themselves are unselected.
            campaign.setPrivateSelected(false);
            arrayList2.add(campaign);
            i3 = i4;
        }
        // Unlike the organization entry, the "All" campaign gets no active or deleted values.
        Campaign campaign2 = new Campaign();
        campaign2.setNameEn("All");
        campaign2.setNameAr("الجميع");
        campaign2.setPrivateSelected(false);
        arrayList2.add(0, campaign2);
        ChallengeListAdapter challengeListAdapter = myPoolFragment.challengeAdapter;
        Object isFilterEnabled2 = myPoolFragment.getInstance().getPrivatePoolFilterEnabled();
        Intrinsics.checkNotNull(isFilterEnabled2);
        challengeListAdapter.setItems(arrayList2, (Boolean) isFilterEnabled2);
        myPoolFragment.challengeAdapter.notifyDataSetChanged();
        // The pool is reloaded only after both adapters have been reset and redrawn.
        myPoolFragment.fetchPool();
        Dialog dialog = MyPoolFragment.loadingDialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
