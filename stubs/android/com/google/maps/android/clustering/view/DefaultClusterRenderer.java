package com.google.maps.android.clustering.view;

import android.content.Context;
import android.graphics.Color;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.ui.IconGenerator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for android-maps-utils' DefaultClusterRenderer (not the library; its clustering draws
 * on the Maps SDK, which needs Google Play services that cannot run here). Each time the manager
 * clusters, it takes its old markers off the map and adds new ones: one marker per group that
 * shouldRenderAsCluster accepts (onBeforeClusterRendered styles it, with a count icon in
 * getColor's colour by default), and one per item otherwise (onBeforeClusterItemRendered styles
 * it, onClusterItemRendered gets the added marker). No animation.
 */
public class DefaultClusterRenderer<T extends ClusterItem> implements ClusterRenderer<T> {
    private static final int MIN_CLUSTER_SIZE = 4;

    private final GoogleMap map;
    private final IconGenerator iconGenerator;
    private final List<Marker> markers = new ArrayList<>();
    private final Map<Marker, T> markerItems = new LinkedHashMap<>();

    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        this.map = map;
        this.iconGenerator = new IconGenerator(context);
    }

    @Override
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        onRemove();
        for (Cluster<T> cluster : clusters) {
            if (shouldRenderAsCluster(cluster)) {
                MarkerOptions markerOptions = new MarkerOptions().position(cluster.getPosition());
                onBeforeClusterRendered(cluster, markerOptions);
                markers.add(map.addMarker(markerOptions));
            } else {
                for (T item : cluster.getItems()) {
                    MarkerOptions markerOptions = new MarkerOptions().position(item.getPosition());
                    if (item.getTitle() != null && item.getSnippet() != null) {
                        markerOptions.title(item.getTitle());
                        markerOptions.snippet(item.getSnippet());
                    } else if (item.getTitle() != null) {
                        markerOptions.title(item.getTitle());
                    } else if (item.getSnippet() != null) {
                        markerOptions.title(item.getSnippet());
                    }
                    onBeforeClusterItemRendered(item, markerOptions);
                    Marker marker = map.addMarker(markerOptions);
                    markers.add(marker);
                    markerItems.put(marker, item);
                    onClusterItemRendered(item, marker);
                }
            }
        }
    }

    @Override
    public void onRemove() {
        for (Marker marker : markers) {
            marker.remove();
        }
        markers.clear();
        markerItems.clear();
    }

    /** The item a marker drawn by this renderer stands for, or null. */
    public T getClusterItem(Marker marker) {
        return markerItems.get(marker);
    }

    protected boolean shouldRenderAsCluster(Cluster<T> cluster) {
        return cluster.getSize() > MIN_CLUSTER_SIZE;
    }

    protected int getColor(int clusterSize) {
        float hueRange = 220f;
        float sizeRange = 300f;
        float size = Math.min(clusterSize, sizeRange);
        float hue = (sizeRange - size) * (sizeRange - size) / (sizeRange * sizeRange) * hueRange;
        return Color.HSVToColor(new float[]{hue, 1f, 0.6f});
    }

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
    }

    protected void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        iconGenerator.setColor(getColor(cluster.getSize()));
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(iconGenerator.makeIcon(String.valueOf(cluster.getSize()))));
    }

    protected void onClusterItemRendered(T clusterItem, Marker marker) {
    }
}
