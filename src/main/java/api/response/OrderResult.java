/*
 * Represents the results of order-handling calls as one abstract base with six final nested
 * subclasses, each wrapping one non-null ApiResponse in a public final data field. Five carry a
 * Shipment payload, so a consumer can treat them alike once the concrete type is matched;
 * GetCheckListResponse alone carries a Checklist. Each constructor checks the payload for null,
 * and equals, hashCode and toString are computed from it within the exact subclass. The base
 * constructors hold no state, and the marker one only forwards to the no-argument one.
 */
package api.response;

import app.util.AppUtils;
import app.shipment.model.ApiResponse;
import app.shipment.model.Checklist;
import app.shipment.model.Shipment;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class OrderResult {

    public OrderResult() {
    }

    /**
     * Ignores its marker argument and chains to the no-argument constructor; every subclass calls
     * it with null.
     */
    public OrderResult(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class ScanItemsResponse extends OrderResult {

        /**
         * Typed to Shipment, unlike the onboarding results, so readers get the shipment model
         * without a cast.
         */
        public final ApiResponse<Shipment> data;

        public ScanItemsResponse(ApiResponse<Shipment> apiResponse) {
            super((DefaultConstructorMarker) null);
            // Throws on a null payload before assignment, which keeps the later unguarded
            // data.hashCode() call from failing.
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        /**
         * Equal only to another ScanItemsResponse whose payload is equal under
         * Intrinsics.areEqual, a null-tolerant equals. Sibling results wrapping the same
         * ApiResponse compare unequal.
         */
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ScanItemsResponse)) {
                return false;
            }
            ScanItemsResponse scanItemsResponse = (ScanItemsResponse) obj;
            return Intrinsics.areEqual(this.data, scanItemsResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("ScanItemsResponse(data="), this.data, ')');
        }
    }

    public static final class DispatchingOrderResponse extends OrderResult {

        public final ApiResponse<Shipment> data;

        public DispatchingOrderResponse(ApiResponse<Shipment> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DispatchingOrderResponse)) {
                return false;
            }
            DispatchingOrderResponse dispatchingOrderResponse = (DispatchingOrderResponse) obj;
            return Intrinsics.areEqual(this.data, dispatchingOrderResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("DispatchingOrderResponse(data="), this.data, ')');
        }
    }

    /**
     * Same shape as DispatchingOrderResponse. Only the distinct class tells a delivery result
     * apart from a dispatch result with an identical payload.
     */
    public static final class DeliverOrderResponse extends OrderResult {

        public final ApiResponse<Shipment> data;

        public DeliverOrderResponse(ApiResponse<Shipment> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof DeliverOrderResponse)) {
                return false;
            }
            DeliverOrderResponse deliverOrderResponse = (DeliverOrderResponse) obj;
            return Intrinsics.areEqual(this.data, deliverOrderResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("DeliverOrderResponse(data="), this.data, ')');
        }
    }

    public static final class SubmitCheckListResponse extends OrderResult {

        public final ApiResponse<Shipment> data;

        public SubmitCheckListResponse(ApiResponse<Shipment> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof SubmitCheckListResponse)) {
                return false;
            }
            SubmitCheckListResponse submitCheckListResponse = (SubmitCheckListResponse) obj;
            return Intrinsics.areEqual(this.data, submitCheckListResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("SubmitCheckListResponse(data="), this.data, ')');
        }
    }

    public static final class GetCheckListResponse extends OrderResult {

        /**
         * The one payload in this hierarchy typed to Checklist instead of Shipment, so code
         * matching on the Shipment-bearing results must handle this case separately.
         */
        public final ApiResponse<Checklist> data;

        public GetCheckListResponse(ApiResponse<Checklist> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof GetCheckListResponse)) {
                return false;
            }
            GetCheckListResponse getCheckListResponse = (GetCheckListResponse) obj;
            return Intrinsics.areEqual(this.data, getCheckListResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("GetCheckListResponse(data="), this.data, ')');
        }
    }

    /**
     * Another Shipment-bearing result. Like its siblings, it yields text of the form
     * InsertSerialsResponse(data=...) through the AppUtils helpers.
     */
    public static final class InsertSerialsResponse extends OrderResult {

        public final ApiResponse<Shipment> data;

        public InsertSerialsResponse(ApiResponse<Shipment> apiResponse) {
            super((DefaultConstructorMarker) null);
            Intrinsics.checkNotNullParameter(apiResponse, "data");
            this.data = apiResponse;
        }

        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof InsertSerialsResponse)) {
                return false;
            }
            InsertSerialsResponse insertSerialsResponse = (InsertSerialsResponse) obj;
            return Intrinsics.areEqual(this.data, insertSerialsResponse.data);
        }

        public int hashCode() {
            return this.data.hashCode();
        }

        public String toString() {
            return AppUtils.appendAndBuild(AppUtils.newBuilder("InsertSerialsResponse(data="), this.data, ')');
        }
    }
}
