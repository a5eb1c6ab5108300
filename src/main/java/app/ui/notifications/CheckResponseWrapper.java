/*
 * Gson model whose single field maps the checkResponse JSON object. getCheckResponse returns null
 * when that key is missing.
 */
package app.ui.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckResponseWrapper {
    @SerializedName("checkResponse")
    @Expose
    private CheckResponse checkResponse;

    public final CheckResponse getCheckResponse() {
        return checkResponse;
    }

}
