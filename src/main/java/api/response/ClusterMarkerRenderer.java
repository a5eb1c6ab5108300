/*
 * Draws markers for a cluster manager, grouping two or more items into a cluster and drawing each
 * single item with an icon built from MapMarker fields. Batch items take their icon size from the
 * index, and other items take it from the title. Both kinds take their icon colour from the title.
 * MainActivity.fontScale picks the cluster colour and sets the opacity of every single-item
 * marker. The context saved by the constructor is reused each time an icon is built.
 */
package api.response;

import android.content.Context;
import android.graphics.Color;

import app.settings.MarkerIconFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.solsato.zalsavio.plus.MainActivity;
import com.solsato.zalsavio.plus.R;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * onBeforeClusterItemRendered casts every item to MapMarker, so only MapMarker items may be
 * added; any other item type throws ClassCastException.
 */
public final class ClusterMarkerRenderer<T extends ClusterItem> extends DefaultClusterRenderer<T> {
    /**
     * Set in the constructor and read during icon creation. If it is set to null, the checkNotNull
     * calls throw.
     */
    public Context context;

    @Override
    public boolean shouldRenderAsCluster(Cluster<T> cluster) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        // A lone item is drawn as its own marker; a group of two or more becomes a cluster.
        return cluster.getSize() > 1;
    }

    @Override
    public int getColor(int clusterSize) {

        // Ignores clusterSize. The colour is opaque #4F008C when fontScale is exactly 1.0f, and
        // otherwise the same RGB with an 0x80 alpha prefix.
        return MainActivity.fontScale == 1.0f ? Color.parseColor("#4F008C") : Color.parseColor("#804F008C");
    }

    @Override
    public void onBeforeClusterRendered(Cluster<T> cluster, MarkerOptions markerOptions) {
        super.onBeforeClusterRendered(cluster, markerOptions);
    }

    @Override
    public void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {
        MapMarker mapMarkers = (MapMarker)item;
        // Matches the exact, case-sensitive string batch. Any other type, or different casing,
        // takes the else branch.
        if (mapMarkers.shipmentType.equals("batch")) {
            LatLng position = mapMarkers.position;
            Intrinsics.checkNotNull(position);
            markerOptions.position(position);
            markerOptions.snippet(mapMarkers.snippet);
            markerOptions.anchor(0.5F, 0.5F);
            // Example: an index of 3#a and a title of x#FF0000 give size 3.0 and colour #FF0000. A
            // title without # throws from get(1), and a non-numeric first part throws
            // NumberFormatException.
            Intrinsics.checkNotNull(this.context);
            // Batch markers take their size from the index and their colour from the title.
            markerOptions.icon(MarkerIconFactory.createMarkerIcon(this.context, R.drawable.ic_batch_unclicked_4786, Float.parseFloat(StringsKt.split(String.valueOf(mapMarkers.index), new String[]{"#"}, false, 0).get(0).toString()), "#" + StringsKt.split(mapMarkers.title.toString(), new String[]{"#"}, false, 0).get(1), null, ""));
        } else {
            // A title containing null anywhere, compared case-sensitively, gets no position,
            // snippet or icon here, but the alpha below still applies.
            boolean titleHasNull = StringsKt.contains(mapMarkers.title, "null", false);
            if (!titleHasNull) {

                LatLng position = mapMarkers.position;
                Intrinsics.checkNotNull(position);
                markerOptions.position(position);
                markerOptions.snippet(mapMarkers.snippet);
                markerOptions.anchor(0.5F, 0.5F);
                Intrinsics.checkNotNull(this.context);
                // The title has the form size#colour. For example, 24#00FF00 gives an icon size of
                // 24.0 and the colour #00FF00.
                markerOptions.icon(MarkerIconFactory.createMarkerIcon(this.context, R.drawable.ic_marker_unclicked_24dp, Float.parseFloat(StringsKt.split(mapMarkers.title.toString(), new String[]{"#"}, false, 0).get(0).toString()), "#" + StringsKt.split(mapMarkers.title.toString(), new String[]{"#"}, false, 0).get(1), null, ""));
            }
        }

        // Runs for every item, batch or not, so the fontScale value that chooses the cluster
        // colour also sets marker opacity.
        markerOptions.alpha(MainActivity.fontScale);

    }

    @Override
    public void onClusterItemRendered(T item, Marker marker) {
    }

    public ClusterMarkerRenderer(Context context, GoogleMap map, ClusterManager<T> clusterManager) {
        super(context, map, clusterManager);
        this.context = context;
        new IconGenerator(context);
    }

}
