/*
 * Receives the result of a location request as a Google Play services success callback. A null
 * result is ignored. A non-null result is cast to Location, and the fragment must already have an
 * order adapter.
 */
package app.pool.general.listeners;

import com.google.android.gms.tasks.OnSuccessListener;
import android.location.Location;

import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LocationAdapterListener implements OnSuccessListener {
    public final GeneralPoolFragment fragment;

    public LocationAdapterListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object result) {
        GeneralPoolFragment fragment = this.fragment;
        Location location = (Location) result;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (location != null) {
            // requireNonNull throws if the fragment's order adapter is still null when a location
            // arrives.
            Objects.requireNonNull(fragment.orderAdapter);
            Intrinsics.checkNotNullParameter(location, "updateLocation");
            Intrinsics.checkNotNullParameter(location, "<set-?>");
        }
    }
}
