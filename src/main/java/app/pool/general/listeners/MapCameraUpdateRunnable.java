package app.pool.general.listeners;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Applies a camera update fixed when the object is built, to whatever googleMap holds at run time.
 */
public final class MapCameraUpdateRunnable implements Runnable {
    public final d.d.a.b.j.a cameraUpdate;

    public final GeneralPoolFragment fragment;

    public MapCameraUpdateRunnable(GeneralPoolFragment fragment, d.d.a.b.j.a cameraUpdate) {
        this.fragment = fragment;
        this.cameraUpdate = cameraUpdate;
    }

    @Override
    public final void run() {
        GeneralPoolFragment fragment = this.fragment;
        d.d.a.b.j.a cameraUpdate = this.cameraUpdate;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null camera update throws NullPointerException at run time, not when the object is
        // constructed.
        Intrinsics.checkNotNullParameter(cameraUpdate, "$cu");
        d.d.a.b.j.b_2 googleMap = fragment.googleMap;
        if (googleMap != null) {
            googleMap.c(cameraUpdate);
        } else {
            // If the map is unset when this runs, it throws UninitializedPropertyAccessException
            // with the message "mMap".
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
    }
}
