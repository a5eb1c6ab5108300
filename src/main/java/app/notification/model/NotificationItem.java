/*
 * Gson model for one notification entry, where each field maps to the JSON key named in its
 * @SerializedName. Only msg and sentAt have getters, so the other fields are filled by Gson but
 * are not read through this class.
 */
package app.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class NotificationItem {

    @Expose
    @SerializedName("msg")
    private String msg ;

    /**
     * sent_at is kept as the raw JSON string and is never parsed as a date here.
     */
    @Expose
    @SerializedName("sent_at")
    private String sentAt;

    @Expose
    @SerializedName("date")
    private String date;

    @Expose
    @SerializedName("identifier")
    private String identifier;

    @Expose
    @SerializedName("notification_id")
    private Integer notificationId;

    @Expose
    @SerializedName("notification")
    private String notification;

    @Expose
    @SerializedName("title")
    private String title;

    @Expose
    @SerializedName("sent_by")
    private Integer sentBy;

    public final String getMsg() {
        return msg;
    }

    public final String getSentAt() {
        return sentAt;
    }
}
