/*
 * Shows a list of shipment challenges as icons in a RecyclerView. Each icon is chosen from the
 * challenge code and gets a click listener that looks up that challenge. The list's size drives
 * the item count. challengeViewModel is public and is not set by the constructor, so callers must
 * assign it before any icon is tapped.
 */
package app.order.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsato.zalsavio.plus.R;

import app.profile.viewmodel.ChallengeViewModel;
import app.shipment.model.ShipmentChallenge;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChallengesAdapter extends RecyclerView.Adapter {
    /**
     * Left null by the constructor; ChallengeClickListener reads it again on each tap.
     */
    public ChallengeViewModel challengeViewModel;
    /**
     * Holds the caller's list reference, so changes the caller makes to it appear once the adapter
     * is notified.
     */
    public List<ShipmentChallenge> challenges;

    public ChallengesAdapter(List<ShipmentChallenge> challengeList, boolean z) {
        Intrinsics.checkNotNullParameter(challengeList, "challengeList");
        this.challenges = challengeList;
    }

    @Override
    public int getItemCount() {
        return challenges.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int p1) {
        ChallengeViewHolder holder = (ChallengeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Holders are marked non-recyclable, so RecyclerView does not return them to its pool for
        // rebinding to other positions.
        holder.setIsRecyclable(false);
        ShipmentChallenge item = challenges.get(p1);
        // Codes are compared exactly and case-sensitively: "fast_delivery" gets the running icon,
        // while "Fast_Delivery" or a null code falls through to the default icon.
        if (Intrinsics.areEqual(item.getChallengeCode(), "fast_delivery")) {
            holder.icon.setImageResource(R.drawable.profile_running);
        } else if (Intrinsics.areEqual(item.getChallengeCode(), "long_distance")) {
            holder.icon.setImageResource(R.drawable.profile_distance);
        } else if (Intrinsics.areEqual(item.getChallengeCode(), "different_partners")) {
            holder.icon.setImageResource(R.drawable.profile_store);
        } else if (Intrinsics.areEqual(item.getChallengeCode(), "complete_delivery")) {
            holder.icon.setImageResource(R.drawable.complete_delivery_challenge);
        } else if (Intrinsics.areEqual(item.getChallengeCode(), "friday_delivery")) {
            holder.icon.setImageResource(R.drawable.holiday_challenge);
        } else {
            holder.icon.setImageResource(R.drawable.default_challenge);
        }
        // A new listener is created on every bind and captures the item at that position.
        holder.icon.setOnClickListener(new ChallengeClickListener(this, item));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        Context context = parent.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "parent.context");
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_expected_challenges, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026hallenges, parent, false)");
        return new ChallengeViewHolder(inflate);
    }

    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;

        public ChallengeViewHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
            View findViewById = itemView.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.icon)");
            this.icon = (ImageView) findViewById;
        }
    }
}
