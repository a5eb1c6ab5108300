/*
 * Handles a tap on a challenge icon by asking the adapter's challenge view model to fetch the
 * agent's challenge by its code. The request is keyed on the national id read from the SharedPrefs
 * singleton.
 */
package app.order.ui.adapter;

import android.view.View;
import app.profile.viewmodel.ChallengeViewModel;
import app.settings.SharedPrefs;
import app.shipment.model.ShipmentChallenge;
import kotlin.jvm.internal.Intrinsics;

public final class ChallengeClickListener implements View.OnClickListener {
    public final ChallengesAdapter adapter;
    public final ShipmentChallenge challenge;

    public ChallengeClickListener(ChallengesAdapter challengesAdapter, ShipmentChallenge shipmentChallenge) {
        adapter = challengesAdapter;
        challenge = shipmentChallenge;
    }

    @Override
    public final void onClick(View view) {
        ChallengesAdapter adapter = this.adapter;
        ShipmentChallenge item = this.challenge;
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        // challengeViewModel must be assigned on the adapter before any tap. If it is still null,
        // the click throws the uninitialized-property exception instead of sending the request.
        ChallengeViewModel challengeViewModel = adapter.challengeViewModel;
        if (challengeViewModel != null) {
            SharedPrefs instance = SharedPrefs.instance;
            if (instance == null) {
                throw new RuntimeException("Please Initialize class first");
            }
            String nationalID = String.valueOf(instance.getNationalId());
            // String.valueOf turns a null national id or challenge code into the text "null"
            // rather than failing.
            String challengeName = String.valueOf(item.getChallengeCode());
            Intrinsics.checkNotNullParameter(nationalID, "nationalID");
            Intrinsics.checkNotNullParameter(challengeName, "challengeName");
            challengeViewModel.challengeCase.getAgentChallengeByCode(nationalID, challengeName);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("ChallengeVM");
        throw null;
    }
}
