package app.pool.general.listeners;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Same body as MarkerSelectRunnable. It passes the captured marker to googleMap when the task
 * runs.
 */
public final class MarkerFocusRunnable implements Runnable {
    public final GeneralPoolFragment fragment;
    public final d.d.a.b.j.i.f_2 marker;


            @Override
            public final void run() {
                GeneralPoolFragment fragment = this.fragment;
                d.d.a.b.j.i.f_2 marker = this.marker;
                GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // The map is looked up at run time, not at construction. If it is unassigned, this
                // throws UninitializedPropertyAccessException naming "mMap".
                d.d.a.b.j.b_2 googleMap = fragment.googleMap;
                if (googleMap != null) {
                    googleMap.a(marker);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("mMap");
                    throw null;
                }
            }

    public MarkerFocusRunnable(GeneralPoolFragment fragment, d.d.a.b.j.i.f_2 marker) {
        super();
        this.fragment = fragment;
        this.marker = marker;
    }
}
