/*
 * Click listener that collapses the main activity's shared bottom sheet. It holds no state, so one
 * INSTANCE serves every view.
 */
package returns.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.returns.fragemnts.ReturnsFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CollapseSheetClickListener implements View.OnClickListener {
    public static final CollapseSheetClickListener INSTANCE = new CollapseSheetClickListener();

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i2 = ReturnsFragment.initialIndex;
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        // MainActivity.bottomSheetBehavior must be set before any click, or checkNotNull throws a
        // NullPointerException.
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // 4 is BottomSheetBehavior.STATE_COLLAPSED.
        bottomSheetBehavior.setState(4);
    }
}
