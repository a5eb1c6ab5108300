/*
 * Serves as a one-argument Kotlin function object. When called with a string, it expands
 * MainActivity's shared bottom sheet and passes that string to the bottomSheetHelper presenter's
 * showShipment. WhatsppUserListFragment hands its single instance to ChatUserAdapter.
 */
package com.solsato.zalsavio.plus.features.whatsAppMassage.fragment;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.order.ui.OrderDetailsPresenter;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SearchQueryHandler extends Lambda<Unit> implements Function1<String, Unit> {
    /**
     * Holds no state, so one shared instance serves every adapter.
     */
    public static final SearchQueryHandler INSTANCE = new SearchQueryHandler();

    @Override
    public Unit invoke(String it) {
        BottomSheetBehavior<ConstraintLayout> behavior = MainActivity.bottomSheetBehavior;
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        OrderDetailsPresenter presenter = MainActivity.bottomSheetHelper;
        presenter.showShipment(it);
        return Unit.INSTANCE;
    }

    public SearchQueryHandler() {
        // Sets the Lambda arity to 1, matching Function1.
        super(1);
    }
}
