/*
 * Gson model of one support chat message as received, with each field's JSON key given by
 * @SerializedName. Gson fills the private fields by reflection. The accessors serve the app's own
 * code, and MessageDateComparator sorts lists of these messages by createdAt.
 */
package app.support.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SupportChatMessage {
    @Expose
    @SerializedName("agentId")
    private String agentId;
    @Expose
    @SerializedName("agentName")
    private String agentName;
    /**
     * Kept as a string and compared lexically when messages are sorted, so dates order correctly
     * only if their text sorts in time order.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    @Expose
    @SerializedName("file")
    private String file;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("supportChatId")
    private String supportChatId;
    @Expose
    @SerializedName("updatedAt")
    private String updatedAt;
    @Expose
    @SerializedName("userName")
    private String userName;

    public final String getCreatedAt() {
        return this.createdAt;
    }

    public final String getMessage() {
        return this.message;
    }

    public final String getStatus() {
        return this.status;
    }

    public final String getSupportChatId() {
        return this.supportChatId;
    }

    public final String getUserName() {
        return this.userName;
    }

    public final void setCreatedAt(String str) {
        this.createdAt = str;
    }

    public final void setFile(String str) {
        this.file = str;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final void setStatus(String str) {
        this.status = str;
    }

    public final void setSupportChatId(String str) {
        this.supportChatId = str;
    }

    public final void setUserName(String str) {
        this.userName = str;
    }
}
