/*
 * Request body carrying one shipment id as an Integer under the camelCase key shipmentId, set
 * through its setter.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentIdRequest {

    @Expose
    @SerializedName("shipmentId")
    private Integer shipmentId;

    public final void setShipmentId(Integer value) {
        this.shipmentId = value;
    }
}
