/*
 * Pairs a southwest and a northeast corner read from JSON; with no accessors, both fields are
 * reached only by reflection.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Bounds {
    @Expose
    @SerializedName("southwest")
    private Location2 southwest;
    @Expose
    @SerializedName("northeast")
    private GeoLocation northeast;
}
