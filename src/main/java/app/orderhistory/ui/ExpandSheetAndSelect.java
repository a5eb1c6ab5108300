/*
 * A callback taking a String: it expands the main bottom sheet and asks the order-details
 * presenter to show the shipment for that string. Both objects come from static MainActivity
 * fields and must be set before the first call. OrderHistoryStateObserver passes the single
 * instance to OrderHistoryAdapter.
 */
package app.orderhistory.ui;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;

import app.order.ui.OrderDetailsPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExpandSheetAndSelect extends Lambda implements Function1 {
    public static final ExpandSheetAndSelect INSTANCE = new ExpandSheetAndSelect();

    public ExpandSheetAndSelect() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        String str = (String) obj;
        Intrinsics.checkNotNullParameter(str, "it");
        BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // State 3 is STATE_EXPANDED. The sheet opens before the shipment is loaded into it.
        bottomSheetBehavior.setState(3);
        OrderDetailsPresenter orderDetailsPresenter = MainActivity.bottomSheetHelper;
        Intrinsics.checkNotNull(orderDetailsPresenter);
        orderDetailsPresenter.showShipment(str);
        // Returns Unit because Function1 must return a value.
        return Unit.INSTANCE;
    }
}
