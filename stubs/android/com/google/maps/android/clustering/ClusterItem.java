package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for android-maps-utils' ClusterItem (not the library; its clustering draws on the Maps
 * SDK, which needs Google Play services that cannot run here): an item placed on the map.
 */
public interface ClusterItem {
    LatLng getPosition();

    String getTitle();

    String getSnippet();
}
