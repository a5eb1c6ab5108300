/*
 * Animates the map owned by a MyPoolFragment to a given CameraUpdate when run. Both the fragment
 * and the update are captured at construction. The fragment's mMap field is read only when run
 * executes, so the map must be set by then rather than when this object is created.
 */
package app.mypool.listeners;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CameraUpdateRunnable2 implements Runnable {

    public final CameraUpdate cameraUpdate;

    public final MyPoolFragment fragment;

    public CameraUpdateRunnable2(MyPoolFragment myPoolFragment, CameraUpdate cameraUpdate) {
        this.fragment = myPoolFragment;
        this.cameraUpdate = cameraUpdate;
    }

    @Override
    public final void run() {
        MyPoolFragment fragment2 = this.fragment;
        CameraUpdate cameraUpdate = this.cameraUpdate;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment2, "this$0");
        Intrinsics.checkNotNullParameter(cameraUpdate, "$cu");
        // mMap is read at run time. If it is still null, the Kotlin helper throws
        // UninitializedPropertyAccessException instead of animating.
        GoogleMap googleMap = fragment2.mMap;
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
    }
}
