/*
 * Gson wrapper for a list of Shipment objects with a count. It gives value equality, hashing and a
 * readable string, each built from both fields.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class HistoryPoolResponse {
    @Expose
    @SerializedName("count")
    private Integer count = null;
    @Expose
    @SerializedName("list")
    private List<Shipment> responseList = null;

    public final List<Shipment> getResponseList() {
        return this.responseList;
    }

    /**
     * Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so a null count
     * matches only another null count.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof HistoryPoolResponse)) {
            return false;
        }
        HistoryPoolResponse otherResponse = (HistoryPoolResponse) other;
        if (!Intrinsics.areEqual(this.count, otherResponse.count)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.responseList, otherResponse.responseList)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields as count hash times 31 plus list hash, with a null counting as 0. A
     * count of 2 with a null list gives 2 × 31 + 0 = 62.
     */
    @Override
    public int hashCode() {
        Integer count = this.count;
        int i = (count == null ? 0 : count.hashCode()) * 31;
        List<Shipment> responseList = this.responseList;
        return i + (responseList != null ? responseList.hashCode() : 0);
    }

    @Override
    public String toString() {
        return AppUtils.startBuilder("HistoryPoolResponse(count=").append(count).append(", responseList=")
                .append(responseList).append(')').toString();
    }
}
