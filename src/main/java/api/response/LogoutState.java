package api.response;

import app.shipment.model.ApiResponse;
import app.shipment.model.UserProfile;
import kotlin.jvm.internal.Intrinsics;

/**
 * Results of the logout call, built like NotificationResponse: each final subclass holds one
 * payload fixed at construction.
 */
public abstract class LogoutState {

    public static final class LogoutResponse extends LogoutState {
        public final ApiResponse<UserProfile> data;

        public LogoutResponse(ApiResponse<UserProfile> data) {
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof LogoutResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((LogoutResponse) other).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            return "LogoutResponse(data=" + this.data + ')';
        }
    }
}
