/*
 * Reads the JSON key value into a string that getUrl returns unchanged.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LinkValue {

    @Expose
    @SerializedName("value")
    private String url;

    public final String getUrl() {
        return this.url;
    }
}
