/*
 * Gson body for replying to an existing support chat. supportChatId is sent under the key
 * "chatId", and file is set only through setFile.
 */
package app.support.chat.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SupportChatPost {
    @Expose
    @SerializedName("chatId")
    public String supportChatId;
    @Expose
    @SerializedName("file")
    private String file;
    @Expose
    @SerializedName("message")
    public String message;
    @Expose
    @SerializedName("userId")
    public String userId;
    @Expose
    @SerializedName("userName")
    public String userName;

    public final void setFile(String str) {
        this.file = str;
    }
}
