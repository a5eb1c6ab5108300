/*
 * Wraps the custody call result, an ApiResponse of CustodyResponse, in a single final variant. Its
 * non-null payload alone decides equality, hashing and text form.
 */
package api.response;

import app.shipment.model.ApiResponse;
import custody.model.CustodyResponse;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class CustodyAction {
    /**
     * Ignores its argument; GetAgentCustody passes null only to select it.
     */
    public CustodyAction(DefaultConstructorMarker marker) {}

    public CustodyAction() {}
    public static final class GetAgentCustody extends CustodyAction {
        public final ApiResponse<CustodyResponse> data;
        public GetAgentCustody(ApiResponse<CustodyResponse> data) {
            super((DefaultConstructorMarker)null);
            // Fails on null before assignment, so hashCode never dereferences null.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Only another GetAgentCustody can be equal, and then only when ApiResponse.equals
                // accepts both payloads.
                if (!(other instanceof CustodyAction.GetAgentCustody)) {
                    return false;
                } else {
                    CustodyAction.GetAgentCustody that = (CustodyAction.GetAgentCustody)other;
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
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
            StringBuilder builder = new StringBuilder("getAgentCustody(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }
}
