package api.response;

import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Closed set of results of the login calls of AuthRepository. Each subclass wraps the response of
 * one call (appLogin, validateApp2FA, appSendResetPasswordURL, addDeviceToken) and compares by it.
 */
public abstract class LoginState {

    public LoginState() {
    }

    public LoginState(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class LoginResponse extends LoginState {

        public final ApiResponse<UserProfile> data;

        public LoginResponse(ApiResponse<UserProfile> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public final ApiResponse<UserProfile> getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof LoginResponse)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((LoginResponse) obj).data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("LoginResponse(data="), this.data, ')');
        }
    }

    public static final class Validate2FAResponse extends LoginState {

        public final ApiResponse<UserProfile> data;

        public Validate2FAResponse(ApiResponse<UserProfile> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public final ApiResponse<UserProfile> getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Validate2FAResponse)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((Validate2FAResponse) obj).data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("Validate2FAResponse(data="), this.data, ')');
        }
    }

    public static final class ResetPassWord extends LoginState {

        public final ApiResponse<Object> data;

        public ResetPassWord(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ResetPassWord)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((ResetPassWord) obj).data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("ResetPassWord(data="), this.data, ')');
        }
    }

    public static final class SendDeviceTokenResponse extends LoginState {

        public final ApiResponse<Object> data;

        public SendDeviceTokenResponse(ApiResponse<Object> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SendDeviceTokenResponse)) {
                return false;
            }
            return Intrinsics.areEqual(this.data, ((SendDeviceTokenResponse) obj).data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("SendDeviceTokenResponse(data="), this.data, ')');
        }
    }
}
