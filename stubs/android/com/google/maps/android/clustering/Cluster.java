package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;

/**
 * Stand-in for android-maps-utils' Cluster (not the library; its clustering draws on the Maps SDK,
 * which needs Google Play services that cannot run here): items grouped under one position.
 */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
