/*
 * Maps a directions reply into a status string, a list of routes and untyped geocoded waypoints.
 * getRoutes returns null when routes is absent, so check before indexing.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DirectionsResponse {

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("routes")
    private List<DirectionsRoute> routes;

    @Expose
    @SerializedName("geocoded_waypoints")
    private List<?> geocodedWaypoints;

    public final List<DirectionsRoute> getRoutes() {
        return this.routes;
    }

    public final String getStatus() {
        return this.status;
    }
}
