/*
 * Collapses the main screen's bottom sheet on click through the static
 * MainActivity.bottomSheetBehavior. One shared instance serves every caller.
 */
package app.orderhistory.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

public final class CollapseSheetListener implements View.OnClickListener {
    public static final CollapseSheetListener INSTANCE = new CollapseSheetListener();

    @Override
    public final void onClick(View view) {
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        // Throws a NullPointerException if MainActivity has not set the behaviour yet. State 4 is
        // STATE_COLLAPSED.
        Intrinsics.checkNotNull(bottomSheetBehavior);
        bottomSheetBehavior.setState(4);
    }
}
