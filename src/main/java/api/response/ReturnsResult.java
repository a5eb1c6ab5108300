/*
 * Holds the result of a returns query as the lone final subclass of an abstract base. It wraps a
 * non-null ApiResponse<ShipmentCountResponse> in a public final field, and its equality, hashing
 * and text all derive from that payload.
 */
package api.response;

import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import returns.model.ShipmentCountResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ReturnsResult {

    public ReturnsResult() {
    }

    public ReturnsResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class ReturnsResponse extends ReturnsResult {

        public final ApiResponse<ShipmentCountResponse> data;

        public ReturnsResponse(ApiResponse<ShipmentCountResponse> apiResponse) {
            super((DefaultConstructorMarker) null);
            // Throws on a null response, so data stays non-null for the object's whole life and
            // hashCode can delegate to it directly.
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ReturnsResponse)) {
                return false;
            }
            ReturnsResponse returnsResponse = (ReturnsResponse) obj;
            // Payloads are compared with the null-tolerant Intrinsics.areEqual, so equality
            // follows ShipmentCountResponse's ApiResponse wrapper's own equals.
            return Intrinsics.areEqual(this.data, returnsResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("ReturnsResponse(data="), this.data, ')');
        }
    }
}
