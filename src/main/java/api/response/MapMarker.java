package api.response;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

/**
 * One shipment or batch on the pool maps, as a cluster item. title is the amount followed by the
 * colour code (e.g. "15#4F008C"), snippet the shipment id or batch reference, template the colour
 * code; batches also carry shipmentType "batch" and their order count in index.
 */
public class MapMarker implements ClusterItem {
    public LatLng position;
    public String title;
    public String snippet;
    public String template;
    public String shipmentType;
    public Integer index;

    public MapMarker(double lat, double lng, String title, String snippet, String template) {
        this(lat, lng, title, snippet, template, "", null);
    }

    public MapMarker(double lat, double lng, String title, String snippet, String template, String shipmentType, Integer index) {
        this.position = new LatLng(lat, lng);
        this.title = title;
        this.snippet = snippet;
        this.template = template;
        this.shipmentType = shipmentType;
        this.index = index;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getSnippet() {
        return snippet;
    }
}
