/*
 * Gson model for a page of notifications: a count and a list of NotificationItem, both left null
 * when the JSON lacks the key.
 */
package app.notification.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class NotificationList {
    @Expose
    @SerializedName("count")
    private Integer count = null;

    @Expose
    @SerializedName("list")
    private List<NotificationItem> list = null;

    /**
     * The count comes straight from the JSON and is not derived from the list size.
     */
    public final Integer getCount() {
        return count;
    }

    public final List<NotificationItem> getList() {
        return list;
    }
}
