/*
 * Stops the presenter's NestedScrollView, and through it its parents, from taking over a touch
 * gesture on the view this listener is attached to. On press it asks the scroll view not to
 * intercept, and on release or cancel it allows intercepting again. The event is never consumed,
 * so the touched view still handles the gesture itself.
 */
package app.order.ui;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public final class ScrollLockTouchListener implements View.OnTouchListener {
    public final OrderDetailsPresenter fragment;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        OrderDetailsPresenter orderDetailsPresenter = this.fragment;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
        // MotionEvent action codes: 0 is ACTION_DOWN, 1 ACTION_UP and 3 ACTION_CANCEL; moves and
        // other actions pass through untouched.
        int action = motionEvent.getAction();
        boolean consumed = false;
        if (action == 0) {
            NestedScrollView nestedScrollView = orderDetailsPresenter.mainScrollView;
            if (nestedScrollView != null) {
                nestedScrollView.requestDisallowInterceptTouchEvent(true);
            } else {
                // An unset mainScrollView throws, so the presenter must bind its views before any
                // touch reaches this listener.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainScrollView");
                throw null;
            }
            consumed = false;
        } else if (action == 1 || action == 3) {
            NestedScrollView nestedScrollView2 = orderDetailsPresenter.mainScrollView;
            if (nestedScrollView2 != null) {
                nestedScrollView2.requestDisallowInterceptTouchEvent(false);
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mainScrollView");
                throw null;
            }
        }
        return consumed;
    }

    public ScrollLockTouchListener(OrderDetailsPresenter orderDetailsPresenter) {
        this.fragment = orderDetailsPresenter;
    }
}
