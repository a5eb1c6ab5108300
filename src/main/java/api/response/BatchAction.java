/*
 * Represents the outcomes of batch calls as final variants, each holding one non-null response
 * payload. The variants differ only in payload type: a ShipmentOverview response, a Shipment
 * response (used by both assign and unassign), or an untyped response. Callers choose a variant to
 * record which call produced the payload and later branch on its type. Equality, hashing and text
 * form all come from the single data field, so two instances are equal only when they are the same
 * variant and their payloads are equal.
 */
package api.response;

import app.shipment.model.ShipmentOverview;

import app.shipment.model.ApiResponse;
import app.shipment.model.Shipment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class BatchAction {
    /**
     * Ignores its argument, so the marker carries no state. Every variant calls it with null.
     */
    public BatchAction(DefaultConstructorMarker marker) {}

    public BatchAction() {}
    public static final class GetBatchDetails extends BatchAction {
        /**
         * Never null once the constructor returns, so hashCode can call data.hashCode() without a
         * null check.
         */
        public final ApiResponse<ShipmentOverview> data;
        public GetBatchDetails(ApiResponse<ShipmentOverview> data) {
            super((DefaultConstructorMarker)null);
            // Rejects a null payload before the field is assigned, so no instance ever holds null
            // data.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            // The same reference returns true at once. Otherwise the other object must be this
            // exact variant, because the nested classes are final and the instanceof test names
            // this one.
            if (this != other) {
                if (!(other instanceof BatchAction.GetBatchDetails)) {
                    return false;
                } else {
                    BatchAction.GetBatchDetails that = (BatchAction.GetBatchDetails)other;
                    // Intrinsics.areEqual is null-safe and otherwise defers to ApiResponse.equals,
                    // so equality is only as deep as that class defines it.
                    if (!Intrinsics.areEqual(this.data, that.data)) {
                        return false;
                    }
                }
            }
            return true;
        }
        @Override
        public int hashCode() {
            // Agrees with equals: equal payloads give equal hashes.
            return this.data.hashCode();
        }
        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("GetBatchDetails(data=");
            // Produces GetBatchDetails(data=...) with the payload's own toString inside the
            // parentheses.
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class AssignBatch extends BatchAction {
        /**
         * Has the same payload type as UnAssignBatch, so only the variant class tells an assign
         * result from an unassign result.
         */
        public final ApiResponse<Shipment> data;
        public AssignBatch(ApiResponse<Shipment> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // An UnAssignBatch wrapping an equal response still returns false here.
                if (!(other instanceof BatchAction.AssignBatch)) {
                    return false;
                } else {
                    BatchAction.AssignBatch that = (BatchAction.AssignBatch)other;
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
            StringBuilder builder = new StringBuilder("AssignBatch(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class IsDispatched extends BatchAction {
        /**
         * Typed as ApiResponse<Object>, so consumers must cast whatever the response holds before
         * using it.
         */
        public final ApiResponse<Object> data;
        public IsDispatched(ApiResponse<Object> data) {
            super((DefaultConstructorMarker)null);
            // The same null rule applies: the check runs before assignment.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof BatchAction.IsDispatched)) {
                    return false;
                } else {
                    BatchAction.IsDispatched that = (BatchAction.IsDispatched)other;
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
            StringBuilder builder = new StringBuilder("IsDispatched(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class UnAssignBatch extends BatchAction {
        /**
         * Holds the same type as AssignBatch and is kept distinct only by its class.
         */
        public final ApiResponse<Shipment> data;
        public UnAssignBatch(ApiResponse<Shipment> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof BatchAction.UnAssignBatch)) {
                    return false;
                } else {
                    BatchAction.UnAssignBatch that = (BatchAction.UnAssignBatch)other;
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
            StringBuilder builder = new StringBuilder("UnAssignBatch(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }
}
