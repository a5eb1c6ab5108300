package app.pool.general.listeners;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Behaves the same as MapCameraUpdateRunnable. The update is captured at construction, and
 * googleMap is read at run time.
 */
public final class MapCameraMoveRunnable implements Runnable {
    public final d.d.a.b.j.a cameraUpdate;

    public final GeneralPoolFragment fragment;

    public MapCameraMoveRunnable(GeneralPoolFragment fragment, d.d.a.b.j.a cameraUpdate) {
        this.fragment = fragment;
        this.cameraUpdate = cameraUpdate;
    }

    @Override
    public final void run() {
        GeneralPoolFragment fragment = this.fragment;
        d.d.a.b.j.a cameraUpdate = this.cameraUpdate;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A null update throws NullPointerException here. An unset map throws
        // UninitializedPropertyAccessException with the message "mMap".
        Intrinsics.checkNotNullParameter(cameraUpdate, "$cu");
        d.d.a.b.j.b_2 googleMap = fragment.googleMap;
        if (googleMap != null) {
            googleMap.c(cameraUpdate);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mMap");
            throw null;
        }
    }
}
