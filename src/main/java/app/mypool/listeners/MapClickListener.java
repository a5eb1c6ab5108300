/*
 * Handles taps on the pool map. When the shared bottom sheet is collapsed, a tap hides it through
 * the fragment; in every other state, expanded included, the tap does nothing. The tapped
 * coordinate is ignored. MainActivity.bottomSheetBehavior must be set before the first tap, or
 * checkNotNull throws.
 */
package app.mypool.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.my.pool.fragments.MyPoolFragment;

import kotlin.jvm.internal.Intrinsics;

public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final MyPoolFragment fragment;

    public MapClickListener(MyPoolFragment myPoolFragment) {
        this.fragment = myPoolFragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        MyPoolFragment myPoolFragment = this.fragment;
        MyPoolFragment.Companion companion = MyPoolFragment.Companion;
        Intrinsics.checkNotNullParameter(myPoolFragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        // 4 is the collapsed bottom sheet state.
        if (bottomSheetBehavior.getState() == 4) {
            myPoolFragment.hideBottomSheet();
        }
    }
}
