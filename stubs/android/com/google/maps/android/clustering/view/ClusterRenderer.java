package com.google.maps.android.clustering.view;

import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;

import java.util.Set;

/**
 * Stand-in for android-maps-utils' ClusterRenderer (not the library; its clustering draws on the
 * Maps SDK, which needs Google Play services that cannot run here): draws the groups a
 * ClusterManager makes.
 */
public interface ClusterRenderer<T extends ClusterItem> {
    void onClustersChanged(Set<? extends Cluster<T>> clusters);

    void onRemove();
}
