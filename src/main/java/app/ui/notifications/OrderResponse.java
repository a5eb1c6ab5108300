/*
 * Gson model for one order's dues: order number, payment method, shipment list, status code and
 * total due. Every field stays null when its key is absent from the JSON.
 */
package app.ui.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrderResponse {
    @SerializedName("order_num")
    @Expose
    private String orderNum;
    @SerializedName("payment_method")
    @Expose
    private String paymentMethod;
    @SerializedName("shipments")
    @Expose
    private List<ShipmentBill> shipments;
    @SerializedName("status_code")
    @Expose
    private String statusCode;
    /**
     * A boxed Double, so unboxing a missing total throws NullPointerException.
     */
    @SerializedName("total_due")
    @Expose
    private Double totalDue;

    public final String getOrderNum() {
        return orderNum;
    }

    public final String getPaymentMethod() {
        return paymentMethod;
    }

    /**
     * Returns the shipments list exactly as Gson filled it, or null when the JSON has no shipments
     * key.
     */
    public final List<ShipmentBill> getItems() {
        return shipments;
    }

    public final String getStatus() {
        return statusCode;
    }

    public final Double getTotalDue() {
        return totalDue;
    }
}
