package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of one route. Only the overview polyline has a getter.
 */
public final class DirectionsRoute {
    @Expose
    @SerializedName("overview_polyline")
    private RewardPoints overviewPolyline;
    @Expose
    @SerializedName("summary")
    private String summary;
    @Expose
    @SerializedName("warnings")
    private List<? extends Object> warnings;
    @Expose
    @SerializedName("copyrights")
    private String copyrights;
    @Expose
    @SerializedName("bounds")
    private Bounds bounds;
    /**
     * These lists are untyped, so Gson fills them with its generic map and list objects, not model
     * classes.
     */
    @Expose
    @SerializedName("legs")
    private List<?> legs;
    @Expose
    @SerializedName("waypoint_order")
    private List<? extends Object> waypointOrder;

    public final RewardPoints getOverviewPolyline() {
        return overviewPolyline;
    }
}
