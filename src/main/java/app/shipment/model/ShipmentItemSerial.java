/*
 * Mutable holder pairing an item's code and id with a serial. It is built empty and filled through
 * its setters, and Gson writes it under the keys item_code, item_id and serial.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentItemSerial {

    @SerializedName("item_code")
    @Expose
    private String itemCode;

    @SerializedName("item_id")
    @Expose
    private Integer itemId;

    @SerializedName("serial")
    @Expose
    private String serial;

    /**
     * Leaves all three fields null until the setters run.
     */
    public ShipmentItemSerial() {
    }

    public final String getItemCode() {
        return itemCode;
    }

    public final Integer getItemId() {
        return itemId;
    }

    public final String getSerial() {
        return serial;
    }

    public final void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public final void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public final void setSerial(String serial) {
        this.serial = serial;
    }
}
