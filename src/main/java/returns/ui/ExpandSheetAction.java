/*
 * Kotlin one-argument function that takes a shipment id, expands the main activity's bottom sheet,
 * and asks its OrderDetailsPresenter to show that shipment. ReturnsStateObserver passes the single
 * INSTANCE to each new ReturnsAdapter as its row action.
 */
package returns.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;

import app.order.ui.OrderDetailsPresenter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;

public final class ExpandSheetAction extends Lambda implements Function1 {
    public static final ExpandSheetAction INSTANCE = new ExpandSheetAction();

    public ExpandSheetAction() {
        // Arity 1, matching Function1.
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // 3 is BottomSheetBehavior.STATE_EXPANDED. Both MainActivity statics must be set before
        // this runs, or checkNotNull throws.
        bottomSheetBehavior.setState(3);
        OrderDetailsPresenter orderDetailsPresenter = MainActivity.bottomSheetHelper;
        Intrinsics.checkNotNull(orderDetailsPresenter);
        orderDetailsPresenter.showShipment(str);
        // Returns Unit, as Kotlin callers of a Function1 expect.
        return Unit.INSTANCE;
    }
}
