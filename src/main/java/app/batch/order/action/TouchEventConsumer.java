package app.batch.order.action;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

/**
 * Laid over the sheet's map card: it takes every touch, and keeps the sheet behind it from
 * scrolling or being dragged by that gesture. Stateless, so one instance serves every view.
 */
public final class TouchEventConsumer implements View.OnTouchListener {
    public static final TouchEventConsumer instance = new TouchEventConsumer();

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        ViewParent parent = view.getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }
}
