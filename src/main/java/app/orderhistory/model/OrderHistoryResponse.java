/*
 * Gson model for one page of order history: the total count, that page's shipments and a per-load
 * size. Each field stays null when its JSON key is absent.
 */
package app.orderhistory.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.shipment.model.Shipment;

import java.util.List;

public final class OrderHistoryResponse {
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
