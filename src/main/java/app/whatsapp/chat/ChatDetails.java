/*
 * Gson model for one chat record, read under the JSON keys named in @SerializedName; with no
 * setters or value constructor, its fields are filled by deserialization.
 */
package app.whatsapp.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatDetails {

    @Expose
    @SerializedName("shipmentId")
    private String shipmentId;

    @Expose
    @SerializedName("customerName")
    private String customerName;

    @Expose
    @SerializedName("customerMobile")
    private String customerMobile;

    @Expose
    @SerializedName("agentName")
    private String agentName;

    @Expose
    @SerializedName("agentMobile")
    private String agentMobile;

    @Expose
    @SerializedName("message")
    private String message;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("chatId")
    private String chatId;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;


    /**
     * Only six of the ten fields have getters; agentName, agentMobile, status and createdAt cannot
     * be read through this class.
     */
    public String getChatId() {
        return chatId;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getMessage() {
        return message;
    }

    public String getShipmentId() {
        return shipmentId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }
}
