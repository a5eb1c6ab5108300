/*
 * Gson model for a shipment with eight public fields whose names match the eight parameters of
 * ChatMessageCase.createChat one for one, including the organizationAr and organizationEn pair.
 */
package app.whatsapp.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentInfo {

    @Expose
    @SerializedName("shipmentId")
    public String shipmentId;

    @Expose
    @SerializedName("customerName")
    public String customerName;

    @Expose
    @SerializedName("customerMobile")
    public String customerMobile;

    @Expose
    @SerializedName("agentName")
    public String agentName;

    @Expose
    @SerializedName("agentMobile")
    public String agentMobile;

    @Expose
    @SerializedName("agentId")
    public String agentId;

    @Expose
    @SerializedName("organizationAr")
    public String organizationAr;

    @Expose
    @SerializedName("organizationEn")
    public String organizationEn;

}
