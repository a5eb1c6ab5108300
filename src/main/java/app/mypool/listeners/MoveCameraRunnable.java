/*
 * Moves the fragment's map camera back to the position MainActivity last stored, keeping both its
 * target and its zoom. Both the fragment's map and the stored camera position must be set before
 * this runs, or it throws.
 */
package app.mypool.listeners;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MoveCameraRunnable implements Runnable {
    public final MyPoolFragment fragment;

    public final void run() {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        GoogleMap map = myPoolFragment.mMap;
        // If mMap was never assigned, the run ends with Kotlin's uninitialized-property exception
        // naming mMap rather than a later NullPointerException.
        if (map != null) {
            CameraPosition position = MainActivity.getLastCameraPosition();
            // getLastCameraPosition is read twice, once for the target and once for the zoom, and
            // each read is null-checked, so a missing saved position throws here.
            Intrinsics.checkNotNull(position);
            LatLng target = position.target;
            CameraPosition zoomPosition = MainActivity.getLastCameraPosition();
            Intrinsics.checkNotNull(zoomPosition);
            // Restore the last saved camera target and zoom
            map.moveCamera(CameraUpdateFactory.newLatLngZoom(target, zoomPosition.zoom));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            // Not reached, because the call above throws; it only marks the branch as ending for
            // the compiler.
            throw null;
        }
    }

    public MoveCameraRunnable(MyPoolFragment fragment) {
        super();
        this.fragment = fragment;
    }
}
