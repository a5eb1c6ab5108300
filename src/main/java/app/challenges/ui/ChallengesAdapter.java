/*
 * Binds a list of ChallengeProgress items into rows, each with an icon, a localised name and an
 * achieved-count badge. Tapping an icon opens a popup through ChallengeItemClickListener.
 * onCreateViewHolder inflates each row and stores the parent's context in the public context
 * field, which the click listener later reads to build its dialogs. The icon mapping, the dimming
 * of unachieved challenges and the "ar" language check match those of the details dialog. The list
 * passed to the constructor is stored as given, not copied.
 */
package app.challenges.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.settings.SharedPrefs;
import app.shipment.model.ChallengeProgress;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ChallengesAdapter extends RecyclerView.Adapter {
    /**
     * Set by onCreateViewHolder and read by ChallengeItemClickListener. It stays null until the
     * first holder is created.
     */
    public Context context;
    /**
     * Rows read this list by position. Changes to it only appear after the adapter is notified.
     */
    public List<ChallengeProgress> challengeList;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ChallengeViewHolder challengeViewHolder = (ChallengeViewHolder) viewHolder;
        Intrinsics.checkNotNullParameter(challengeViewHolder, "holder");
        // The dimming below sets alpha 0.3 but never sets it back to 1, so a reused holder could
        // keep a stale alpha. Turning off recycling for the holder avoids that.
        challengeViewHolder.setIsRecyclable(false);
        // Throws IndexOutOfBoundsException if the list shrank without the adapter being notified.
        ChallengeProgress challengeProgress = this.challengeList.get(i);
        if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "fast_delivery")) {
            challengeViewHolder.iconView.setImageResource(R.drawable.profile_running);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "long_distance")) {
            challengeViewHolder.iconView.setImageResource(R.drawable.profile_distance);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "different_partners")) {
            challengeViewHolder.iconView.setImageResource(R.drawable.profile_store);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "complete_delivery")) {
            challengeViewHolder.iconView.setImageResource(R.drawable.complete_delivery_challenge);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "friday_delivery")) {
            challengeViewHolder.iconView.setImageResource(R.drawable.holiday_challenge);
        } else {
            challengeViewHolder.iconView.setImageResource(R.drawable.default_challenge);
        }
        if (!Intrinsics.areEqual((Object) challengeProgress.getCurrentStatus(), (Object) "achieved")) {
            challengeViewHolder.iconView.setAlpha(0.3f);
        }
        // The SharedPrefs singleton must be initialised. Any language other than exactly "ar" gets
        // the English name, and the chosen name must be set or binding throws.
        SharedPrefs instance = SharedPrefs.instance;
        if (instance == null) {
            throw new RuntimeException("Please Initialize class first");
        } else if (Intrinsics.areEqual((Object) instance.getLanguage(), (Object) "ar")) {
            TextView challengeNameView = challengeViewHolder.challengeNameView;
            String str = challengeProgress.challengeNameAr;
            if (str != null) {
                challengeNameView.setText(str);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("challengeNameAr");
                throw null;
            }
        } else {
            TextView challengeNameView2 = challengeViewHolder.challengeNameView;
            String str2 = challengeProgress.challengeNameEn;
            if (str2 != null) {
                challengeNameView2.setText(str2);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("challengeNameEn");
                throw null;
            }
        }
        challengeViewHolder.notificationBadge.setText(challengeProgress.getTotalAchieved());
        // Only the icon takes clicks, not the whole row. Each bind attaches a new listener that
        // holds this item and this adapter.
        challengeViewHolder.iconView.setOnClickListener(new ChallengeItemClickListener(challengeProgress, this));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        Context parentContext = viewGroup.getContext();
        Intrinsics.checkNotNullExpressionValue(parentContext, "parent.context");
        // Each created holder overwrites the context with its parent's context.
        this.context = parentContext;
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_challenges, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "from(parent.context).inf\u2026hallenges, parent, false)");
        return new ChallengeViewHolder(inflate);
    }

    public ChallengesAdapter(List<ChallengeProgress> list, boolean z) {
        // A null list is rejected here with a NullPointerException.
        Intrinsics.checkNotNullParameter(list, "challengeList");
        this.challengeList = list;
    }

    @Override
    public int getItemCount() {
        return this.challengeList.size();
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an id does not follow an item when it moves.
        return (long) i;
    }

    @Override
    public int getItemViewType(int i) {
        // Each position is its own view type, so RecyclerView never hands a holder made for one
        // position to another.
        return i;
    }

    public final class ChallengeViewHolder extends RecyclerView.ViewHolder {
        public final TextView challengeNameView;
        public final TextView notificationBadge;
        public final ImageView iconView;

        /**
         * Looks up the three row views once. The not-null checks throw if item_challenges lacks
         * any of these ids.
         */
        public ChallengeViewHolder(View view) {
            super(view);
            Intrinsics.checkNotNullParameter(ChallengesAdapter.this, "this$0");
            Intrinsics.checkNotNullParameter(view, "itemView");
            View findViewById = view.findViewById(R.id.challenge_name);
            Intrinsics.checkNotNullExpressionValue(findViewById, "itemView.findViewById(R.id.challenge_name)");
            this.challengeNameView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.notification_badge);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "itemView.findViewById(R.id.notification_badge)");
            this.notificationBadge = (TextView) findViewById2;
            View findViewById3 = view.findViewById(R.id.icon);
            Intrinsics.checkNotNullExpressionValue(findViewById3, "itemView.findViewById(R.id.icon)");
            this.iconView = (ImageView) findViewById3;
        }
    }
}
