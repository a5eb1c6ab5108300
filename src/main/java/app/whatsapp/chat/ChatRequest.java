/*
 * Outgoing chat message body for Gson, with six public fields written under their @SerializedName
 * keys; Gson's default leaves null fields out of the JSON.
 */
package app.whatsapp.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatRequest {

    @Expose
    @SerializedName("shipmentId")
    public String shipmentId;

    @Expose
    @SerializedName("agentName")
    public String agentName;

    @Expose
    @SerializedName("agentMobile")
    public String agentMobile;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("agentId")
    public String agentId;

    @Expose
    @SerializedName("chatId")
    public String chatId;
}
