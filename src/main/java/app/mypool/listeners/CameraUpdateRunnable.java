/*
 * Animates the fragment's map with a camera update fixed at construction, so the move can be
 * posted and run later. run reads mMap when it runs, not when the runnable is built, so the map
 * only has to exist by then.
 */
package app.mypool.listeners;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.GoogleMap;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CameraUpdateRunnable implements Runnable {
    public final MyPoolFragment fragment;
    public final CameraUpdate cameraUpdate;

    public CameraUpdateRunnable(MyPoolFragment myPoolFragment, CameraUpdate cameraUpdate) {
        this.fragment = myPoolFragment;
        this.cameraUpdate = cameraUpdate;
    }

    @Override
    public final void run() {
        MyPoolFragment myPoolFragment = this.fragment;
        CameraUpdate cameraUpdate = this.cameraUpdate;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        Intrinsics.checkNotNullParameter(cameraUpdate, "$cu");
        GoogleMap googleMap = myPoolFragment.mMap;
        if (googleMap != null) {
            googleMap.animateCamera(cameraUpdate);
            return;
        }
        // When the map is still unset, this throws Kotlin's uninitialized-property exception for
        // mMap, so the throw null after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mMap");
        throw null;
    }
}
