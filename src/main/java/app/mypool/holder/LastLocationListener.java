/*
 * Success callback for a location task tied to a pool adapter. It casts the result to a Location
 * and runs Kotlin null-check intrinsics on the adapter and, when present, on the location.
 */
package app.mypool.holder;


import android.location.Location;

import com.google.android.gms.tasks.OnSuccessListener;

import kotlin.jvm.internal.Intrinsics;

public final class LastLocationListener implements OnSuccessListener {

    public final MyPoolAdapter adapter;

    public LastLocationListener(MyPoolAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onSuccess(Object it) {
        MyPoolAdapter adapter = this.adapter;
        Location location = (Location) it;
        Intrinsics.checkNotNullParameter((Object) adapter, "this$0");
        if (location != null) {
            Intrinsics.checkNotNullParameter(location, "<set-?>");
        }

    }
}
