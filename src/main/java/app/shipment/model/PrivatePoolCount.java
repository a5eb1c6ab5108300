/*
 * Gson target holding one number read from the JSON key size, with value equality, hashing and a
 * string form over that single field.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.util.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class PrivatePoolCount {

    /**
     * Boxed, so a response without size leaves this null rather than 0.
     */
    @SerializedName("size")
    @Expose
    private Integer privatePoolCount = null;

    public final Integer getPrivatePoolCount() {
        return privatePoolCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PrivatePoolCount)) {
            return false;
        }
        PrivatePoolCount otherCount = (PrivatePoolCount) other;
        if (!Intrinsics.areEqual(privatePoolCount, otherCount.privatePoolCount)) {
            return false;
        }
        return true;
    }

    /**
     * An Integer hashes to its own value, so size 7 gives 7; null gives 0.
     */
    @Override
    public int hashCode() {
        Integer count = privatePoolCount;
        return count == null ? 0 : count.hashCode();
    }

    @Override
    public String toString() {
        return AppUtils.startBuilder("PrivatePoolCount(privatePoolCount=").append(privatePoolCount).append(')').toString();
    }
}
