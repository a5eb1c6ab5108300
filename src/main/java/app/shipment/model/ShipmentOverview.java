/*
 * Gson target grouping a ShipmentInfo, a list of ShipmentUpdate and a history list. The info can
 * be replaced after reading.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class ShipmentOverview {

    /**
     * With List<?>, Gson has no element type, so JSON objects in this list become generic maps.
     */
    @SerializedName("history")
    @Expose
    private List<?> history;

    @SerializedName("info")
    @Expose
    private ShipmentInfo info;

    @SerializedName("shipments")
    @Expose
    private List<ShipmentUpdate> shipments;

    public final ShipmentInfo getInfo() {
        return info;
    }

    public final List<ShipmentUpdate> getShipments() {
        return shipments;
    }

    public final void setInfo(ShipmentInfo shipmentInfo) {
        this.info = shipmentInfo;
    }
}
