/*
 * Models one chat message as Gson reads it, and can also be built in code through its setters.
 * Reading is limited to createdAt, message and sender, while eight of the ten fields can be set;
 * status and updatedAt come only from JSON.
 */
package app.whatsapp.chat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ChatUpdate {

    @Expose
    @SerializedName("chatId")
    private String chatId;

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

    /**
     * Declared as a boxed Double, so it is null when the key is absent, and a JSON integer such as
     * 1 is held as 1.0.
     */
    @Expose
    @SerializedName("sender")
    private Double sender;

    @Expose
    @SerializedName("status")
    private String status;

    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns the boxed value; unboxing a null result throws NullPointerException.
     */
    public Double getSender() {
        return sender;
    }

    public void setAgentMobile(String agentMobile) {
        this.agentMobile = agentMobile;
    }

    public void setAgentName(String agentName) {
        this.agentName = agentName;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSender(Double sender) {
        this.sender = sender;
    }
}
