/*
 * Opens a popup for a tapped challenge row and picks one of two layouts from the challenge's
 * state. A challenge whose status is exactly "achieved" and whose progress is 100 gets the
 * achievement dialog with its name and reward. Every other case gets the details dialog with
 * description, icon, progress bar, achieved count and points. Both dialogs are built on the
 * adapter's context field, which ChallengesAdapter fills in when it creates view holders. Both
 * read the language from the SharedPrefs singleton, which must be initialised first, and each
 * closes only through the close listener attached to it.
 */
package app.challenges.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.settings.SharedPrefs;
import app.shipment.model.ChallengeProgress;

import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class ChallengeItemClickListener implements View.OnClickListener {
    /**
     * The row's challenge, and the adapter whose context hosts the dialogs. Both are fixed when
     * the row is bound.
     */
    public final ChallengeProgress item;
    public final ChallengesAdapter adapter;

    public ChallengeItemClickListener(ChallengeProgress item, ChallengesAdapter adapter) {
        this.item = item;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        ChallengeProgress challengeProgress = this.item;
        ChallengesAdapter challengesAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(challengeProgress, "$item");
        Intrinsics.checkNotNullParameter(challengesAdapter, "this$0");
        // A fully achieved challenge shows the achievement dialog, anything else shows the progress details
        if (challengeProgress.getCurrentStatus().equals("achieved")) {
            Integer progress = challengeProgress.getProgress();
            // An achieved status whose progress is null or anything but 100, for example 99, falls
            // through to the details dialog instead.
            if (progress != null && progress.intValue() == 100) {
                // rewardEn must be set before this branch whatever the language; otherwise an
                // UninitializedPropertyAccessException ends the click.
                if (challengeProgress.rewardEn == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("rewardEn");
                    throw null;
                }
                Context context = challengesAdapter.context;
                if (context == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
                // Feature 1 is Window.FEATURE_NO_TITLE. It has to be requested before
                // setContentView, or the window throws.
                dialog.requestWindowFeature(1);
                // Neither the back key nor a tap outside closes it, so the close text is the only
                // way out.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialogue_challenge_achievment);
                // Views are looked up by id in the achievement layout. A missing id gives null and
                // a NullPointerException on first use.
                TextView textView = (TextView) dialog.findViewById(R.id.title_message);
                TextView textView2 = (TextView) dialog.findViewById(R.id.title);
                TextView textView3 = (TextView) dialog.findViewById(R.id.message);
                TextView textView4 = (TextView) dialog.findViewById(R.id.close);
                Context titleContext = challengesAdapter.context;
                if (titleContext == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("context");
                    throw null;
                }
                textView2.setText(titleContext.getString(R.string.congrats));
                // SharedPrefs.instance is a static singleton. Reading it before initialisation
                // ends the click with a RuntimeException.
                SharedPrefs instance = SharedPrefs.instance;
                if (instance == null) {
                    throw new RuntimeException("Please Initialize class first");
                }
                String reward;
                // Only "ar" gets Arabic here and every other language gets English, as in the
                // details dialog below.
                if (!Intrinsics.areEqual((Object) instance.getLanguage(), (Object) "ar")) {
                    String challengeNameEn = challengeProgress.challengeNameEn;
                    if (challengeNameEn == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeNameEn");
                        throw null;
                    }
                    // The English message is the fixed phrase followed by the name. For example, a
                    // name of Speedster yields "You have successfully achieved Speedster".
                    textView.setText(Intrinsics.stringPlus("You have successfully achieved ", challengeNameEn));
                    reward = challengeProgress.rewardEn;
                    if (reward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardEn");
                        throw null;
                    }
                } else {
                    String challengeNameAr = challengeProgress.challengeNameAr;
                    if (challengeNameAr == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("challengeNameAr");
                        throw null;
                    }
                    // The ar branch puts a fixed prefix before challengeNameAr and takes the
                    // reward from rewardAr. Each of these must be set, or the click throws.
                    textView.setText(Intrinsics.stringPlus(" \u062a\u0645 \u0625\u0646\u062c\u0627\u0632 \u062a\u062d\u062f\u064a ",
                            challengeNameAr));
                    reward = challengeProgress.rewardAr;
                    if (reward == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("rewardAr");
                        throw null;
                    }
                }
                // The reward text is shown as it is, in whichever language was chosen above.
                textView3.setText(reward);
                textView4.setOnClickListener(new ChallengeDialogCloseListener(dialog));
                dialog.show();
                // Returning here keeps the details dialog from also opening.
                return;
            }
        }
        Context context = challengesAdapter.context;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }
        Dialog dialog = new Dialog(context, R.style.ThemeWithCorners);
        dialog.requestWindowFeature(1);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_challege_details);
        // A transparent background (colour 0) lets the layout's own shape show instead of the
        // default window frame. The null check covers a dialog that has no window.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        TextView textView = (TextView) dialog.findViewById(R.id.title);
        TextView textView2 = (TextView) dialog.findViewById(R.id.progress_value_title);
        // The icon follows the challenge code with the same mapping as the list rows in
        // ChallengesAdapter, so the two should change together. Unknown or null codes get the
        // default image.
        ImageView imageView = (ImageView) dialog.findViewById(R.id.fast_delivery_popup_icon);
        ImageView imageView2 = (ImageView) dialog.findViewById(R.id.close);
        ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.determinateBar);
        TextView textView3 = (TextView) dialog.findViewById(R.id.notification_badge);
        SharedPrefs instance = SharedPrefs.instance;
        if (instance == null) {
            throw new RuntimeException("Please Initialize class first");
        }
        textView.setText(Intrinsics.areEqual((Object) instance.getLanguage(), (Object) "ar")
                ? challengeProgress.getDescriptionAr() : challengeProgress.getDescriptionEn());
        if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "fast_delivery")) {
            imageView.setImageResource(R.drawable.profile_running);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "long_distance")) {
            imageView.setImageResource(R.drawable.profile_distance);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "different_partners")) {
            imageView.setImageResource(R.drawable.profile_store);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "complete_delivery")) {
            imageView.setImageResource(R.drawable.complete_delivery_challenge);
        } else if (Intrinsics.areEqual((Object) challengeProgress.getChallengeCode(), (Object) "friday_delivery")) {
            imageView.setImageResource(R.drawable.holiday_challenge);
        } else {
            imageView.setImageResource(R.drawable.default_challenge);
        }
        // Anything not yet achieved is drawn at 30% opacity.
        if (!Intrinsics.areEqual((Object) challengeProgress.getCurrentStatus(), (Object) "achieved")) {
            imageView.setAlpha(0.3f);
        }
        // With a maximum of 100 the progress value acts as a percentage: 40 fills 40% of the bar.
        progressBar.setMax(100);
        Integer progress = challengeProgress.getProgress();
        // A null progress throws a NullPointerException here, including an achieved challenge with
        // null progress that fell through above.
        Intrinsics.checkNotNull(progress);
        progressBar.setProgress(progress.intValue());
        textView3.setText(challengeProgress.getTotalAchieved());
        StringBuilder sb = new StringBuilder();
        String str = challengeProgress.currentPoints;
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("currentPoints");
            throw null;
        }
        // Points read as current over max: currentPoints "3" and maxPoints "10" show "3/10". Both
        // must be set, or the click throws.
        StringBuilder sb2 = sb.append(str).append('/');
        String str2 = challengeProgress.maxPoints;
        if (str2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("maxPoints");
            throw null;
        }
        textView2.setText(sb2.append(str2).toString());
        imageView2.setOnClickListener(new ChallengeDetailsCloseListener(dialog));
        dialog.show();
    }
}
