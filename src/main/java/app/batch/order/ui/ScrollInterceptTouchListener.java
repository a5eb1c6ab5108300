/*
 * Touch listener that keeps the fragment's scroll view from taking over a gesture on the view it
 * is attached to. On ACTION_DOWN (0) it asks the scroll view not to intercept touches and leaves
 * the event unconsumed. On ACTION_UP (1) it lifts that request. Every other action is reported as
 * consumed without changing the request.
 */
package app.batch.order.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.solsato.zalsavio.plus.features.batch.view.order.fragment.BatchViewOrderFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ScrollInterceptTouchListener implements View.OnTouchListener {
    public final BatchViewOrderFragment fragment;

    public ScrollInterceptTouchListener(BatchViewOrderFragment batchViewOrderFragment) {
        this.fragment = batchViewOrderFragment;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        BatchViewOrderFragment batchViewOrderFragment = this.fragment;
        BatchViewOrderFragment.Companion batchViewOrderFragment2 = BatchViewOrderFragment.Companion;
        Intrinsics.checkNotNullParameter(batchViewOrderFragment, "this$0");
        int action = motionEvent.getAction();
        if (action == 0) {
            ScrollView scrollView = batchViewOrderFragment.scrollView;
            // The scroll view is a late-set field. If it is not yet set, this throws an
            // uninitialized-property exception naming mainScrollView.
            if (scrollView == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainScrollView");
            }
            scrollView.requestDisallowInterceptTouchEvent(true);
            // ACTION_DOWN is left unconsumed so the touched view still handles it
            return false;
        } else if (action == 1) {
            ScrollView scrollView2 = batchViewOrderFragment.scrollView;
            if (scrollView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mainScrollView");
            }
            // Lifting the request lets the scroll view intercept later gestures again.
            scrollView2.requestDisallowInterceptTouchEvent(false);
        }
        return true;
    }
}
