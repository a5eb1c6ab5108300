/*
 * Keeps two untyped JSON lists; through List<?>, Gson fills their elements as maps, lists,
 * strings, Doubles or Booleans.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CommissionPolicy {

    @Expose
    @SerializedName("successful")
    private List<?> successful;

    @Expose
    @SerializedName("unsuccessful")
    private List<?> unsuccessful;
}
