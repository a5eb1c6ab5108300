/*
 * Gives the order-history API result its own final subclass of an empty abstract base, holding one
 * payload that drives equals, hashCode and toString.
 */
package api.response;

import app.orderhistory.model.OrderHistoryResponse;
import app.shipment.model.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderHistoryResponseBase {

    public static final class OrderHistoryResponse extends OrderHistoryResponseBase {
        /**
         * The nested class shares its simple name with the model type, so inside this body the
         * model must be written fully qualified; the bare name means this wrapper.
         */
        public final ApiResponse<app.orderhistory.model.OrderHistoryResponse> data;

        public OrderHistoryResponse(ApiResponse<app.orderhistory.model.OrderHistoryResponse> data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Here OrderHistoryResponse resolves to the wrapper, not the imported model.
                if (!(other instanceof OrderHistoryResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((OrderHistoryResponse) other).data)) {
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
            StringBuilder builder = new StringBuilder("OrderHistoryResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }
}
