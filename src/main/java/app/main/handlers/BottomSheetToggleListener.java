package app.main.handlers;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * A stateless handler shared through one instance. It reads MainActivity's static
 * bottomSheetBehavior on every click, so that field must be set first. A collapsed sheet (state 4)
 * is expanded (3); any other state collapses it (4).
 */
public final class BottomSheetToggleListener implements View.OnClickListener {
    public static final BottomSheetToggleListener instance = new BottomSheetToggleListener();

    @Override
    public final void onClick(View view) {
        BottomSheetBehavior<ConstraintLayout> current = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(current);
        if (current.getState() == 4) {
            BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
            Intrinsics.checkNotNull(bottomSheetBehavior);
            bottomSheetBehavior.setState(3);
            return;
        }
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior2 = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior2);
        bottomSheetBehavior2.setState(4);
    }
}
