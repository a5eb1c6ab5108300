/*
 * Passes a successful location result to the presenter's setLocation.
 */
package app.order.ui;

import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class LocationSuccessListener implements OnSuccessListener {
    public final OrderDetailsPresenter fragment;

    public LocationSuccessListener(OrderDetailsPresenter fragmentCur) {
        this.fragment = fragmentCur;
    }

    @Override
    public final void onSuccess(Object obj) {
        OrderDetailsPresenter this$0 = this.fragment;
        Location cur = (Location) obj;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null result is skipped, so the presenter keeps any location it already had.
        if (cur != null) {
            this$0.setLocation(cur);
        }
    }
}
