/*
 * Gson model using the same ten JSON keys as ChatDetails but exposing only chatId, so callers of
 * this class can read nothing else from it.
 */
package app.whatsapp.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatSummary {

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
     * The sole accessor; it returns null when the JSON had no chatId key.
     */
    public String getChatId() {
        return chatId;
    }
}
