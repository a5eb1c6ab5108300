/*
 * Gson model for a check result with flag, initiateCashR, msg and uuid fields. Only initiateCashR
 * and msg have getters, and each returns null when its JSON key is absent.
 */
package app.ui.notifications;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CheckResponse {
    @SerializedName("flag")
    @Expose
    private Boolean flag;
    @SerializedName("initiateCashR")
    @Expose
    private Boolean initiateCashR;
    @SerializedName("msg")
    @Expose
    private String msg;
    @SerializedName("uuid")
    @Expose
    private String uuid;

    public final Boolean getInitiateCashR() {
        return initiateCashR;
    }

    public final String getMsg() {
        return msg;
    }
}
