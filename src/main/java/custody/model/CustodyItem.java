/*
 * Gson model for one custody record. Each field maps to the snake_case JSON key named in its
 * SerializedName, and @Expose keeps the field when Gson is set to include only exposed fields. A
 * field stays null when its key is absent from the JSON.
 */
package custody.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CustodyItem {
    @Expose
    @SerializedName("agent_id")
    public String agentId;
    @Expose
    @SerializedName("item_code")
    public String itemCode;
    @Expose
    @SerializedName("item_serial")
    public String itemSerial;
    @Expose
    @SerializedName("lmd_code")
    public String lmdCode;
    @Expose
    @SerializedName("created_at")
    public String createdAt;
    @Expose
    @SerializedName("status_code")
    public String statusCode;
    @Expose
    @SerializedName("name_en")
    public String nameEn;
    @Expose
    @SerializedName("name_ar")
    public String nameAr;

    public final String getItemCode() {
        return itemCode;
    }

    public final String getItemSerial() {
        return itemSerial;
    }
}
