/*
 * Gson target for one item of a shipment: its code, name, price and serial, plus Integer fields
 * saying whether it must be activated, scanned before dispatch, scanned on delivery or given a
 * serial. Further fields say whether those steps were done. The scanned-for-dispatch,
 * scanned-for-delivery and serial values have setters, so callers can record progress on the
 * object after it is read.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentItem {

    @SerializedName("has_been_activated")
    @Expose
    private Integer hasBeenActivated;

    @SerializedName("item_code")
    @Expose
    private String itemCode;

    @SerializedName("item_id")
    @Expose
    private Integer itemId;

    @SerializedName("item_name")
    @Expose
    private String itemName;

    @SerializedName("item_price")
    @Expose
    private String itemPrice;

    @SerializedName("item_serial")
    @Expose
    private String itemSerial;

    /**
     * Every flag is a boxed Integer, and a missing key leaves it null. A test such as
     * getRequiresScanUponDelivery() == 1 unboxes and then throws NullPointerException, while
     * comparing two Integer objects with == compares references.
     */
    @SerializedName("requires_activation")
    @Expose
    private Integer requiresActivation;

    @SerializedName("requires_scan_before_dispatch")
    @Expose
    private Integer requiresScanBeforeDispatch;

    @SerializedName("requires_scan_upon_delivery")
    @Expose
    private Integer requiresScanUponDelivery;

    @SerializedName("requires_set_serial_upon_delivery")
    @Expose
    private Integer requiresSetSerialUponDelivery;

    @SerializedName("scanned_for_delivery")
    @Expose
    private Integer scannedForDelivery;

    @SerializedName("scanned_for_dispatch")
    @Expose
    private Integer scannedForDispatch;

    @SerializedName("serial_set")
    @Expose
    private Integer serialSet;

    @SerializedName("shipment_id")
    @Expose
    private Integer shipmentId;

    public final String getItemCode() {
        return itemCode;
    }

    public final Integer getItemId() {
        return itemId;
    }

    public final String getItemName() {
        return itemName;
    }

    public final String getItemSerial() {
        return itemSerial;
    }

    public final Integer getRequiresScanBeforeDispatch() {
        return requiresScanBeforeDispatch;
    }

    public final Integer getRequiresScanUponDelivery() {
        return requiresScanUponDelivery;
    }

    public final Integer getRequiresSetSerialUponDelivery() {
        return requiresSetSerialUponDelivery;
    }

    public final Integer getScannedForDelivery() {
        return scannedForDelivery;
    }

    public final Integer getScannedForDispatch() {
        return scannedForDispatch;
    }

    /**
     * Overwrites the serial read from the response; no check is made on the new value.
     */
    public final void setItemSerial(String itemSerial) {
        this.itemSerial = itemSerial;
    }

    public final void setScannedForDelivery(Integer scannedForDelivery) {
        this.scannedForDelivery = scannedForDelivery;
    }

    public final void setScannedForDispatch(Integer scannedForDispatch) {
        this.scannedForDispatch = scannedForDispatch;
    }
}
