package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * Stand-in for the Maps SDK's CameraUpdate (not the library; the real map renders through Google
 * Play services, which cannot run here): a small value that turns the map's current camera and
 * view size into the new camera.
 */
public final class CameraUpdate {
    interface Move {
        CameraPosition apply(CameraPosition current, int width, int height);
    }

    final String description;
    final Move move;

    CameraUpdate(String description, Move move) {
        this.description = description;
        this.move = move;
    }

    @Override
    public String toString() {
        return description;
    }
}
