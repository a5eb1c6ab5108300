/*
 * Gson target for a points value, kept as a String and exposed only through a getter.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class RewardPoints {

    @SerializedName("points")
    @Expose
    private String points;

    public final String getPoints() {
        return points;
    }
}
