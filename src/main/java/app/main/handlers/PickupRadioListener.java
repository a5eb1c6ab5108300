/*
 * Handles the pickup option in a bottom-sheet filter dialog: once it becomes checked, the other
 * option is cleared, "pickup" is stored under "show_orders" in the session preferences, the
 * matching pool screen is reloaded and the sheet is dismissed. Unchecking does nothing. All four
 * collaborators are fixed at construction, and otherRadio may be null.
 */
package app.main.handlers;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.RadioButton;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDestination;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;

import kotlin.jvm.internal.Intrinsics;

public final class PickupRadioListener implements CompoundButton.OnCheckedChangeListener {
    public final MainActivity activity;
    public final BottomSheetDialog dialog;
    public final RadioButton otherRadio;
    public final RadioButton pickupRadio;

    public PickupRadioListener(RadioButton otherRadio, RadioButton pickupRadio, MainActivity mainActivity, BottomSheetDialog dialog) {
        this.otherRadio = otherRadio;
        this.pickupRadio = pickupRadio;
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        MainActivity this$0 = this.activity;
        Dialog dialog = this.dialog;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // Only the checked transition acts; a change to unchecked falls through with no effect.
        if (isChecked) {
            RadioButton radioButton = this.otherRadio;
            // With no other option supplied, only the pickup button's state is set.
            if (radioButton != null) {
                radioButton.setChecked(false);
            }
            this.pickupRadio.setChecked(true);
            SharedPreferences.Editor editor = this$0.sessionManager.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putString("show_orders", "pickup");
            // apply writes asynchronously, so the stored choice is visible in memory right away
            // even if it reaches disk later.
            editor.apply();
            NavDestination destination = this$0.getNavController().getCurrentDestination();
            boolean onMyPool = false;
            // A null destination or any id other than myPoolFragment leaves onMyPool false.
            if (destination != null && destination.getId() == R.id.myPoolFragment) {
                onMyPool = true;
            }
            // Re-navigates to the screen the user is on: my pool if onMyPool is true, otherwise
            // the general pool, so the new filter is picked up.
            this$0.getNavController().navigate(onMyPool ? new ActionOnlyNavDirections(R.id.to_myPoolFragment) : new ActionOnlyNavDirections(R.id.to_generalPoolFragment));
            // The sheet is closed only after the preference is saved and navigation is requested.
            dialog.dismiss();
        }
    }
}
