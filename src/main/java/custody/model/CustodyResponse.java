/*
 * Gson model for a custody response: a count plus the list of CustodyItem records. Both getters
 * return null when the key was missing from the JSON.
 */
package custody.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CustodyResponse {
    @Expose
    @SerializedName("count")
    private Integer count;
    @Expose
    @SerializedName("list")
    private List<CustodyItem> list;

    public final Integer getCount() {
        return count;
    }

    public final List<CustodyItem> getList() {
        return list;
    }
}
