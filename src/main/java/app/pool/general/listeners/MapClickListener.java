package app.pool.general.listeners;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.features.general.pool.fragments.GeneralPoolFragment;

import kotlin.jvm.internal.Intrinsics;

/**
 * Handles a tap on the map. It hides the bottom sheet only when its state is 4. Unlike
 * OrderListClickListener and SortClickListener, a state of 3 leaves the sheet open.
 */
public final class MapClickListener implements GoogleMap.OnMapClickListener {
    public final GeneralPoolFragment fragment;

    public MapClickListener(GeneralPoolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onMapClick(LatLng latLng) {
        GeneralPoolFragment fragment = this.fragment;
        GeneralPoolFragment placeholder = GeneralPoolFragment.placeholder;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        BottomSheetBehavior bottomSheetBehavior = MainActivity.bottomSheetBehavior;
        Intrinsics.checkNotNull(bottomSheetBehavior);
        if (bottomSheetBehavior.getState() == 4) {
            fragment.hideBottomSheet();
        }
    }
}
