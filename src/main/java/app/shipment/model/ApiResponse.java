/*
 * Models a JSON reply made of a success flag, an error code and message, and a list payload of
 * type T, each read from a snake_case key. All four fields start null and have only getters, so
 * they are filled by reflection and stay null when their key is absent. The equals, hashCode and
 * toString methods treat the four fields as one value.
 */
package app.shipment.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class ApiResponse<T> {
    @Expose
    @SerializedName("is_successful")
    private Boolean isSuccessful = null;
    @Expose
    @SerializedName("error_code")
    private Integer errorCode = null;
    @Expose
    @SerializedName("error_msg")
    private String errorMsg = null;
    @Expose
    @SerializedName("response")
    private List<? extends T> response = null;

    public final Integer getErrorCode() {
        return errorCode;
    }

    public final String getErrorMsg() {
        return errorMsg;
    }

    /**
     * The field holds a wildcard element type, so it is cast unchecked to List<T>. A wrong element
     * type only shows up when an element is read.
     */
    public final List<T> getResponse() {
        return (List<T>) this.response;
    }

    public final Boolean getIsSuccessful() {
        return this.isSuccessful;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApiResponse)) {
            return false;
        }
        ApiResponse apiResponse = (ApiResponse) obj;
        // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so two replies
        // with every field absent compare equal.
        if (!Intrinsics.areEqual(this.isSuccessful, apiResponse.isSuccessful)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorCode, apiResponse.errorCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.errorMsg, apiResponse.errorMsg)) {
            return false;
        }
        return Intrinsics.areEqual(this.response, apiResponse.response);
    }

    public int hashCode() {
        int successHash;
        Boolean isSuccessful = this.isSuccessful;
        int responseHash = 0;
        if (isSuccessful == null) {
            successHash = 0;
        } else {
            successHash = isSuccessful.hashCode();
        }
        Integer errorCode = this.errorCode;
        // A null code hashes as 0, the same as a code of 0, so a missing code and a zero code give
        // the same hash.
        if (errorCode == null) {
            errorCode = 0;
        }
        String errorMsg = this.errorMsg;
        int errorMsgHash = errorMsg == null ? 0 : errorMsg.hashCode();
        List<? extends T> response = this.response;
        if (response != null) {
            responseHash = response.hashCode();
        }
        // Folds the flag, code, message and list in that order with multiplier 31; when every
        // field is null the result is 0.
        return ((((((0 + successHash) * 31) + errorCode.hashCode()) * 31) + errorMsgHash) * 31) + responseHash;
    }

    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("ResponseData(isSuccessful=");
        stringBuilder.append(this.isSuccessful);
        stringBuilder.append(", errorCode=");
        stringBuilder.append(this.errorCode);
        stringBuilder.append(", errorMsg=");
        stringBuilder.append(this.errorMsg);
        stringBuilder.append(", response=");
        stringBuilder.append(this.response);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
