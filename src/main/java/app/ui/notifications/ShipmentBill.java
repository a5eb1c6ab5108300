/*
 * Gson model for one shipment's bill inside OrderResponse.shipments. Amounts are boxed Doubles and
 * ids are boxed Integers, so any of them can be null. billAmount, billReferenceNo,
 * organizationCode and organizationId are filled by Gson but have no getter.
 */
package app.ui.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentBill {
    @SerializedName("bill_amount")
    @Expose
    private Double billAmount;
    @SerializedName("bill_reference_no")
    @Expose
    private String billReferenceNo;
    @SerializedName("collect_amount")
    @Expose
    private Double collectAmount;
    @SerializedName("organization_code")
    @Expose
    private String organizationCode;
    @SerializedName("organization_id")
    @Expose
    private Integer organizationId;
    @SerializedName("organization_name_ar")
    @Expose
    private String organizationNameAr;
    @SerializedName("organization_name_en")
    @Expose
    private String organizationNameEn;
    @SerializedName("shipment_id")
    @Expose
    private Integer shipmentId;

    /**
     * Returns null when collect_amount is absent, so callers must check before unboxing or
     * summing.
     */
    public final Double getCollectAmount() {
        return collectAmount;
    }

    public final String getOrganizationNameAr() {
        return organizationNameAr;
    }

    public final String getOrganizationNameEn() {
        return organizationNameEn;
    }

    /**
     * Boxed Integer, so a missing shipment_id gives null rather than 0.
     */
    public final Integer getShipmentId() {
        return shipmentId;
    }
}
