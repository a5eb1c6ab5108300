package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.view.ClusterRenderer;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for android-maps-utils' ClusterManager (not the library; its clustering draws on the
 * Maps SDK, which needs Google Play services that cannot run here). It keeps the items; cluster()
 * groups them with the library's grid algorithm (100 px cells at the map's current zoom) and hands
 * the groups to the renderer, whose hooks decide how each is drawn on the stand-in GoogleMap.
 * As in the library, the map must pass camera-idle and marker-click events on to this manager.
 */
public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener {
    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static final int GRID_SIZE = 100;

    private final GoogleMap map;
    private final List<T> items = new ArrayList<>();
    private ClusterRenderer<T> renderer;
    private OnClusterItemClickListener<T> onClusterItemClickListener;
    private float previousZoom = -1f;

    public ClusterManager(Context context, GoogleMap map) {
        this.map = map;
        this.renderer = new DefaultClusterRenderer<>(context, map, this);
    }

    public void setRenderer(ClusterRenderer<T> renderer) {
        this.renderer.onRemove();
        this.renderer = renderer;
        cluster();
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        onClusterItemClickListener = listener;
    }

    public void addItem(T item) {
        items.add(item);
    }

    public void addItems(Collection<T> newItems) {
        items.addAll(newItems);
    }

    public void removeItem(T item) {
        items.remove(item);
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items at the map's current zoom and has the renderer draw the groups. */
    public void cluster() {
        float zoom = map.getCameraPosition().zoom;
        previousZoom = zoom;
        long numCells = (long) Math.ceil(256 * Math.pow(2, zoom) / GRID_SIZE);
        Map<String, GridCluster<T>> cells = new LinkedHashMap<>();
        for (T item : items) {
            double x = (item.getPosition().longitude / 360.0 + 0.5) * numCells;
            double y = mercatorY(item.getPosition().latitude) * numCells;
            long cellX = (long) Math.floor(x);
            long cellY = (long) Math.floor(y);
            GridCluster<T> cluster = cells.get(cellX + ":" + cellY);
            if (cluster == null) {
                double lng = ((cellX + 0.5) / numCells - 0.5) * 360.0;
                double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5 - (cellY + 0.5) / numCells) * 2 * Math.PI)) - Math.PI / 2);
                cluster = new GridCluster<>(new LatLng(lat, lng));
                cells.put(cellX + ":" + cellY, cluster);
            }
            cluster.items.add(item);
        }
        renderer.onClustersChanged(new LinkedHashSet<>(cells.values()));
    }

    @Override
    public void onCameraIdle() {
        if (map.getCameraPosition().zoom != previousZoom) {
            cluster();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (onClusterItemClickListener != null && renderer instanceof DefaultClusterRenderer) {
            T item = ((DefaultClusterRenderer<T>) renderer).getClusterItem(marker);
            if (item != null) {
                return onClusterItemClickListener.onClusterItemClick(item);
            }
        }
        return false;
    }

    // Web Mercator y of a latitude (0 at the top of the world, 1 at the bottom).
    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static final class GridCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        final Set<T> items = new LinkedHashSet<>();

        GridCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableSet(items);
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
