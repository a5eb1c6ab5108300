/*
 * Receives the result of a location request and passes a non-null Location to the presenter
 * through setLocation, so setLocation is never called with null.
 */
package app.order.ui;

import com.google.android.gms.tasks.OnSuccessListener;
import android.location.Location;

public final class LocationSuccessListener2 implements OnSuccessListener {
    public final OrderDetailsPresenter fragment;

    @Override
    public void onSuccess(Object obj) {
        OrderDetailsPresenter orderDetailsPresenter = this.fragment;
        // The untyped callback value is cast to Location; any other type would throw
        // ClassCastException.
        Location location = (Location) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(orderDetailsPresenter, "this$0");
        if (location != null) {
            orderDetailsPresenter.setLocation(location);
        }
    }

    public LocationSuccessListener2(OrderDetailsPresenter orderDetailsPresenter) {
        this.fragment = orderDetailsPresenter;
    }
}
