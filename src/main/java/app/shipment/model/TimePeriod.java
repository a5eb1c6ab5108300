/*
 * Holds one period's from and to values as text, exactly as sent; parse both before comparing or
 * ordering times.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class TimePeriod {

    @Expose
    @SerializedName("from")
    private String from;

    @Expose
    @SerializedName("to")
    private String to;

    public final String getFrom() {
        return this.from;
    }

    public final String getTo() {
        return this.to;
    }
}
