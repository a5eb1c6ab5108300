package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

/**
 * Stand-in for the Maps SDK's SupportMapFragment (not the library; the real map renders through
 * Google Play services, which cannot run here). It shows a plain empty View and hands its in-memory
 * GoogleMap to getMapAsync callbacks on the main looper, as the real fragment does once the map is
 * ready. The in-memory map is ready at once, so the callback goes ahead of replies already waiting
 * on the looper, as a real map is ready before a network reply. The view's laid-out size is the
 * size camera bounds are fitted into.
 */
public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        view.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> {
            if (right > left && bottom > top) {
                map.viewWidth = right - left;
                map.viewHeight = bottom - top;
            }
        });
        return view;
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> callback.onMapReady(map));
    }
}
