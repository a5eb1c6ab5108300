/*
 * Gson model of one entry in a returns response: a count, a list of shipments, and a
 * shipments-per-load number, each read from the JSON key named in its SerializedName.
 */
package returns.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.shipment.model.Shipment;

import java.util.List;

public final class ShipmentCountResponse {
    /**
     * A field stays null when its key is missing from the JSON; ReturnsStateObserver throws if
     * count or list is null.
     */
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("list")
    private List<Shipment> list;
    @Expose
    @SerializedName("number_of_shipments_per_load")
    private Integer numberOfShipmentsPerLoad;

    public final Integer getCount() {
        return this.count;
    }

    public final List<Shipment> getList() {
        return this.list;
    }
}
