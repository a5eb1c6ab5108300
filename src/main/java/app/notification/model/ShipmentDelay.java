/*
 * Gson model for one delayed shipment, holding its status, sender and receiver names, the delay in
 * hours and the _ar/_en name pairs. Every field starts null and stays null when its key is absent
 * from the JSON. Getters exist for six of the nine fields, so status_code, sender_full_name and
 * receiver_full_name are set by Gson but have no accessor here.
 */
package app.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentDelay {

    @Expose
    @SerializedName("status_code")
    private String statusCode = null;

    @Expose
    @SerializedName("sender_full_name")
    private String senderFullName = null;

    @Expose
    @SerializedName("shipment_id")
    private String shipmentId = null;

    @Expose
    @SerializedName("receiver_full_name")
    private String receiverFullName = null;

    @Expose
    @SerializedName("name_ar")
    private String nameAr = null;

    @Expose
    @SerializedName("name_en")
    private String nameEn = null;

    /**
     * This is an Integer rather than an int, so a missing hours_of_delay stays null and callers
     * that unbox it must check for null first.
     */
    @Expose
    @SerializedName("hours_of_delay")
    private Integer hoursOfDelay = null;

    @Expose
    @SerializedName("organization_name_ar")
    private String organizationNameAr = null;

    @Expose
    @SerializedName("organization_name_en")
    private String organizationNameEn = null;

    public final Integer getHoursOfDelay() {
        return hoursOfDelay;
    }

    public final String getNameAr() {
        return nameAr;
    }

    public final String getNameEn() {
        return nameEn;
    }

    public final String getOrganizationNameAr() {
        return organizationNameAr;
    }

    public final String getOrganizationNameEn() {
        return organizationNameEn;
    }

    public final String getShipmentId() {
        return shipmentId;
    }
}
