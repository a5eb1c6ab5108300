/*
 * Gson request body for starting a support chat as an agent, with @SerializedName giving each JSON
 * key. file is private and changes only through setFile, or through clearFile, which ignores its
 * argument and sets it to null.
 */
package app.support.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class AgentChatPost {
    @Expose
    @SerializedName("agentId")
    public String agentId;
    @Expose
    @SerializedName("agentName")
    public String agentName;
    @Expose
    @SerializedName("countryCode")
    public String countryCode;
    @Expose
    @SerializedName("file")
    private String file;
    @Expose
    @SerializedName("message")
    public String message;

    public final void clearFile(String str) {
        this.file = null;
    }

    public final void setFile(String str) {
        this.file = str;
    }
}
