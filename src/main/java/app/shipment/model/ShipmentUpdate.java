/*
 * Maps an edit to a shipment: its id, bill amount and reference, receiver name, mobile, address
 * and coordinates, and a note. Only the receiver coordinates have getters.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentUpdate {

    @Expose
    @SerializedName("shipment_id")
    private Integer shipmentId;

    /**
     * A Double here, whereas Shipment keeps bill_amount as a Float, so 0.1 is held as about
     * 0.1000000000000000055 here but about 0.10000000149 there.
     */
    @Expose
    @SerializedName("bill_amount")
    private Double billAmount;

    @Expose
    @SerializedName("bill_reference_no")
    private String billReferenceNo;

    @Expose
    @SerializedName("receiver_full_name")
    private String receiverFullName;

    @Expose
    @SerializedName("receiver_mobile")
    private String receiverMobile;

    @Expose
    @SerializedName("receiver_address")
    private String receiverAddress;

    @Expose
    @SerializedName("receiver_lat")
    private String receiverLat;

    @Expose
    @SerializedName("receiver_long")
    private String receiverLong;

    @Expose
    @SerializedName("notes")
    private String note;

    public final String getReceiverLat() {
        return this.receiverLat;
    }

    public final String getReceiverLong() {
        return this.receiverLong;
    }
}
