/*
 * Reacts to challenge results for the order screen. Loading shows progress. Error hides progress,
 * clears the presenter's alerts and hides the challenges label. An ExpectedChallengeResponse
 * success refills alerts. When the list is empty, it hides the list and label. Otherwise it shows
 * them with a new ChallengesAdapter tied to the presenter's ChallengeViewModel and sets the main
 * bottom sheet's peek height. A GetExpectedChallengesDetails success opens a popup with the chosen
 * challenge's text, icon, progress and points, and any other action does nothing.
 */
package app.order.ui;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import app.order.ui.adapter.ChallengesAdapter;
import app.order.ui.adapter.DismissDialogClickListener;
import app.profile.viewmodel.ChallengeViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.ChallengeProgress;
import app.shipment.model.ShipmentChallenge;
import api.response.ChallengeAction;
import api.response.Result;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengesObserver implements Observer {
    public final OrderDetailsPresenter fragment;

    public ChallengesObserver(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onChanged(Object obj) {
        OrderDetailsPresenter this$0 = this.fragment;
        Result states = (Result) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullExpressionValue(states, "states");
        if (states instanceof Result.Loading) {
            this$0.showProgress();
        } else if (states instanceof Result.Success) {
            this$0.hideProgress();
            ChallengeAction action = (ChallengeAction) ((Result.Success) states).value;
            if (!(action instanceof ChallengeAction.ExpectedChallengeResponse)) {
                if (action instanceof ChallengeAction.GetExpectedChallengesDetails) {
                    // The adapter must already exist, which means an ExpectedChallengeResponse has
                    // been handled first; otherwise this throws before the popup is built. The
                    // adapter itself is not used in the popup.
                    if (this$0.adapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("adapter");
                        throw null;
                    }
                    // Shows the details popup of the selected challenge
                    ChallengeProgress parcelable = ((ChallengeAction.GetExpectedChallengesDetails) action).data;
                    Dialog dialog = new Dialog(this$0.context, R.style.ThemeWithCorners);
                    // Feature id 1 is Window.FEATURE_NO_TITLE, so the dialog has no title bar.
                    dialog.requestWindowFeature(1);
                    // With cancelable off, back presses and outside taps do not close the popup,
                    // so the close icon is the way out.
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.dialog_challege_details);
                    Window window = dialog.getWindow();
                    if (window != null) {
                        // Color 0 is fully transparent, so only the layout's own drawing shows
                        // around the content.
                        window.setBackgroundDrawable(new ColorDrawable(0));
                    }
                    TextView titleTxt = (TextView) dialog.findViewById(R.id.title);
                    ProgressBar progressBar = (ProgressBar) dialog.findViewById(R.id.determinateBar);
                    TextView progressTitle = (TextView) dialog.findViewById(R.id.progress_value_title);
                    ImageView icon = (ImageView) dialog.findViewById(R.id.fast_delivery_popup_icon);
                    ImageView closeBtn = (ImageView) dialog.findViewById(R.id.close);
                    TextView badge = (TextView) dialog.findViewById(R.id.notification_badge);
                    SharedPrefs sharedPrefs = SharedPrefs.instance;
                    if (sharedPrefs == null) {
                        throw new RuntimeException("Please Initialize class first");
                    }
                    // The Arabic description is used only when the saved language equals "ar". Any
                    // other value, null included, gets the English one.
                    titleTxt.setText(Intrinsics.areEqual(sharedPrefs.getLanguage(), "ar") ? parcelable.getDescriptionAr() : parcelable.getDescriptionEn());
                    // Each of the five known challenge codes maps to its own drawable. An unknown
                    // or null code gets default_challenge, because areEqual compares safely with
                    // null.
                    icon.setImageResource(Intrinsics.areEqual(parcelable.getChallengeCode(), "fast_delivery") ? R.drawable.profile_running : Intrinsics.areEqual(parcelable.getChallengeCode(), "long_distance") ? R.drawable.profile_distance : Intrinsics.areEqual(parcelable.getChallengeCode(), "different_partners") ? R.drawable.profile_store : Intrinsics.areEqual(parcelable.getChallengeCode(), "complete_delivery") ? R.drawable.complete_delivery_challenge : Intrinsics.areEqual(parcelable.getChallengeCode(), "friday_delivery") ? R.drawable.holiday_challenge : R.drawable.default_challenge);
                    // With a max of 100 the progress reads as a percentage: a progress of 40 fills
                    // 40% of the bar.
                    progressBar.setMax(100);
                    Integer progress = parcelable.getProgress();
                    // A null progress throws here, after the title and icon are already set, and
                    // the dialog is never shown.
                    Intrinsics.checkNotNull(progress);
                    progressBar.setProgress(progress.intValue());
                    badge.setText(parcelable.getTotalAchieved());
                    StringBuilder sb = new StringBuilder();
                    String str = parcelable.currentPoints;
                    if (str == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("currentPoints");
                        throw null;
                    }
                    // The label is built as current/max. For example, currentPoints "30" and
                    // maxPoints "50" give "30/50". If either is null, it throws before the dialog
                    // shows.
                    StringBuilder append = sb.append(str).append('/');
                    String str2 = parcelable.maxPoints;
                    if (str2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("maxPoints");
                        throw null;
                    }
                    progressTitle.setText(append.append(str2).toString());
                    // The listener holds this dialog instance, so the close icon dismisses exactly
                    // this popup.
                    closeBtn.setOnClickListener(new DismissDialogClickListener(dialog));
                    dialog.show();
                    return;
                }
                return;
            }
            // alerts is cleared and then refilled in response order, so it holds only the latest
            // response's challenges.
            this$0.alerts.clear();
            for (ShipmentChallenge shipmentChallenge : ((ChallengeAction.ExpectedChallengeResponse) action).data) {
                this$0.alerts.add(shipmentChallenge);
            }
            // An empty response hides both the list and its label and returns before any adapter
            // or peek height change.
            if (this$0.alerts.size() == 0) {
                this$0.alertList.setVisibility(View.GONE);
                this$0.challengesLabel.setVisibility(View.GONE);
                return;
            }
            this$0.alertList.setVisibility(View.VISIBLE);
            this$0.challengesLabel.setVisibility(View.VISIBLE);
            // Each non-empty response builds a fresh adapter over the shared alerts list, passing
            // false as its second argument, and replaces the previous adapter.
            ChallengesAdapter adapter = this$0.adapter = new ChallengesAdapter(this$0.alerts, false);
            this$0.alertList.setAdapter(adapter);
            ChallengesAdapter adapter2 = this$0.adapter;
            if (adapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            ChallengeViewModel challengesVM = this$0.getChallengeVM();
            Intrinsics.checkNotNullParameter(challengesVM, "challengesVM");
            // The view model is attached after setAdapter, so the adapter is already on screen
            // before it gets its view model.
            adapter2.challengeViewModel = challengesVM;
            BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
            // The static bottomSheetBehavior on MainActivity must be set or this throws. Unit 1 is
            // COMPLEX_UNIT_DIP, so at a density of 2.0 the 300 converts to 600 pixels.
            Intrinsics.checkNotNull(bottomSheetBehavior);
            // Peek height of 300dp
            bottomSheetBehavior.setPeekHeight((int) TypedValue.applyDimension(1, 300.0f, this$0.context.getResources().getDisplayMetrics()));
        } else if (states instanceof Result.Error) {
            this$0.hideProgress();
            // The error path clears alerts and hides the label. It leaves alertList's visibility
            // and its current adapter as they were.
            this$0.alerts.clear();
            this$0.challengesLabel.setVisibility(View.GONE);
        }
    }
}
