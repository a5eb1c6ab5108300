/*
 * Gson target for one entry in a shipment's history: the agent, the user who made the change, a
 * status code with Ar and En names, a comment and an update time. Callers read only the comment,
 * the two names and the update time. The other fields are filled by Gson and stay on the object.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShipmentHistoryEntry {

    @SerializedName("agent_email")
    @Expose
    private String agentEmail;

    @SerializedName("agent_first_name")
    @Expose
    private String agentFirstName;

    /**
     * Ids and gender values are boxed Integers, so a missing key leaves null, and unboxing that
     * null into an int throws NullPointerException.
     */
    @SerializedName("agent_gender")
    @Expose
    private Integer agentGender;

    @SerializedName("agent_id")
    @Expose
    private Integer agentId;

    @SerializedName("agent_last_name")
    @Expose
    private String agentLastName;

    @SerializedName("agent_mobile")
    @Expose
    private String agentMobile;

    @SerializedName("changed_by_email")
    @Expose
    private String changedByEmail;

    @SerializedName("changed_by_first_name")
    @Expose
    private String changedByFirstName;

    @SerializedName("changed_by_gender")
    @Expose
    private Integer changedByGender;

    @SerializedName("changed_by_last_name")
    @Expose
    private String changedByLastName;

    @SerializedName("changed_by_mobile")
    @Expose
    private String changedByMobile;

    @SerializedName("changed_by_user_id")
    @Expose
    private Integer changedByUserId;

    @SerializedName("comment")
    @Expose
    private String comment;

    @SerializedName("name_ar")
    @Expose
    private String nameAr;

    @SerializedName("name_en")
    @Expose
    private String nameEn;

    @SerializedName("shipment_history_id")
    @Expose
    private Integer shipmentHistoryId;

    @SerializedName("shipment_id")
    @Expose
    private Integer shipmentId;

    @SerializedName("status_code")
    @Expose
    private String statusCode;

    /**
     * Kept as the raw string from the response; any parsing into a date or time is left to the
     * caller.
     */
    @SerializedName("updated_at")
    @Expose
    private String updatedAt;

    public final String getComment() {
        return comment;
    }

    public final String getNameAr() {
        return nameAr;
    }

    public final String getNameEn() {
        return nameEn;
    }

    public final String getUpdatedAt() {
        return updatedAt;
    }
}
