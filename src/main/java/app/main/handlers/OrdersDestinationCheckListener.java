/*
 * Reacts to a radio button in a bottom-sheet dialog being checked. It makes that button the only
 * checked one of the pair and stores "destination" under show_orders in the session preferences.
 * It then navigates to the my-pool screen if that is the current destination, and to the general
 * pool otherwise. Finally it dismisses the sheet. All four collaborators are fixed at
 * construction, and otherRadio may be null.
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

public final class OrdersDestinationCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final RadioButton selectedRadio;
    public final RadioButton otherRadio;
    public final MainActivity mainActivity;
    public final BottomSheetDialog dialog;

    public OrdersDestinationCheckListener(RadioButton selectedRadio, RadioButton otherRadio, MainActivity mainActivity, BottomSheetDialog dialog) {
        this.selectedRadio = selectedRadio;
        this.otherRadio = otherRadio;
        this.mainActivity = mainActivity;
        this.dialog = dialog;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        RadioButton selectedRadio = this.selectedRadio;
        RadioButton otherRadio = this.otherRadio;
        MainActivity mainActivity = this.mainActivity;
        Dialog dialog = this.dialog;
        String cashLinkText = MainActivity.cashLinkText;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(dialog, "$dialog");
        // An unchecked event leaves the radios, the preference and the navigation untouched.
        if (checked) {
            int flag = 1;
            selectedRadio.setChecked(true);
            // When otherRadio is null, only selectedRadio is updated.
            if (otherRadio != null) {
                otherRadio.setChecked(false);
            }
            SharedPreferences.Editor editor = mainActivity.sessionManager.preferences.edit();
            Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
            editor.putString("show_orders", "destination");
            editor.apply();
            NavDestination currentDestination = mainActivity.getNavController().getCurrentDestination();
            // The value is 1 when the current destination is myPoolFragment and 0 otherwise,
            // including a null destination. On myPoolFragment, to_myPoolFragment runs; on any
            // other screen, to_generalPoolFragment runs.
            int isMyPoolShown = currentDestination == null || currentDestination.getId() != R.id.myPoolFragment ? 0 : flag;
            mainActivity.getNavController().navigate(isMyPoolShown != 0 ? new ActionOnlyNavDirections(R.id.to_myPoolFragment) : new ActionOnlyNavDirections(R.id.to_generalPoolFragment));
            // Dismissing last keeps the sheet open until the preference write and the navigation
            // call have been issued.
            dialog.dismiss();
        }
    }
}
