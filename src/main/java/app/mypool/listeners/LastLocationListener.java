/*
 * Takes the device's last known location from a Play Services task and feeds it into the pool
 * screen. It stores the location as the fragment's lastLocation, forwards it to the shared order
 * details presenter when one exists, and stores its LatLng as currentLatLng. It then positions the
 * map. When MainActivity holds a saved camera position, it posts MoveCameraRunnable 200 ms later.
 * Otherwise it moves the camera at once to the new point at zoom 12. A null result, which the task
 * gives when no fix is known, changes nothing.
 */
package app.mypool.listeners;

import android.location.Location;
import android.os.Handler;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import app.order.ui.OrderDetailsPresenter;
import com.google.android.gms.tasks.OnSuccessListener;
import kotlin.jvm.internal.Intrinsics;

public final class LastLocationListener implements OnSuccessListener {
    public final MyPoolFragment fragment;

    public LastLocationListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onSuccess(Object obj) {
        MyPoolFragment myPoolFragment = this.fragment;
        // The listener is raw, so the result arrives as Object; anything other than a Location or
        // null fails this cast.
        Location location = (Location) obj;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        if (location != null) {
            Intrinsics.checkNotNullParameter(location, "<set-?>");
            myPoolFragment.lastLocation = location;
            OrderDetailsPresenter orderDetailsPresenter = MainActivity.bottomSheetHelper;
            if (orderDetailsPresenter != null) {
                orderDetailsPresenter.onLocationChanged(location);
            }
            LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
            Intrinsics.checkNotNullParameter(latLng, "<set-?>");
            // currentLatLng has to be set before the immediate move, which reads it back through
            // getCurrentLatLng.
            myPoolFragment.currentLatLng = latLng;
            if (MainActivity.getLastCameraPosition() != null) {
                // new Handler() binds to the calling thread's looper; Play Services success
                // listeners run on the main thread by default. The return skips the zoom-12 move
                // in this case.
                new Handler().postDelayed(new MoveCameraRunnable(myPoolFragment), 200L);
                return;
            }
            GoogleMap googleMap = myPoolFragment.mMap;
            if (googleMap != null) {
                // This move is instant, unlike the animated move in CameraUpdateRunnable.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(myPoolFragment.getCurrentLatLng(), 12.0F));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("mMap");
                throw null;
            }
        }
    }
}
