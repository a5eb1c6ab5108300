/*
 * Gson model for an error body made of a numeric code and a message. Only the message can be read
 * from outside the class.
 */
package app.core;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ApiError {
    @Expose
    @SerializedName("code")
    private Long code;
    @Expose
    @SerializedName("message")
    private String message;

    public final String getMessage() {
        return this.message;
    }
}
