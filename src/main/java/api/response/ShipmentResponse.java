/*
 * Groups the results of shipment operations as final subclasses of an empty abstract base, one per
 * operation, so that code receiving a ShipmentResponse tells outcomes apart by subclass rather
 * than by payload type. Most subclasses hold one public final payload of type ApiResponse<T>, with
 * T being Shipment, LinkValue, CancelListData, PrivatePoolCount, ShipmentHistoryEntry or Object;
 * DirectionsResponse holds the model DirectionsResponse directly and UnassignOrderResponse holds
 * nothing. The payload reference is set once in the constructor and is the only input to equals,
 * hashCode and toString, whose printed labels do not always match the class names.
 */
package api.response;

import app.shipment.model.ShipmentHistoryEntry;

import app.shipment.model.ApiResponse;
import app.shipment.model.CancelListData;
import app.shipment.model.LinkValue;
import app.shipment.model.Shipment;
import app.shipment.model.PrivatePoolCount;
import kotlin.jvm.internal.Intrinsics;

public abstract class ShipmentResponse {

    /**
     * PoolResponse, BatchPoolResponse and ValidateOtpResponse all wrap ApiResponse<Shipment>.
     * Because equals tests the subclass first, two of them holding equal data still compare
     * unequal.
     */
    public static final class PoolResponse extends ShipmentResponse {
        /**
         * Public and final, yet also exposed through getData; either path returns the same
         * reference.
         */
        public final ApiResponse<Shipment> data;

        public PoolResponse(ApiResponse<Shipment> data) {
            this.data = data;
        }

        public final ApiResponse<Shipment> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            // Trace: new PoolResponse(r).equals(new PoolResponse(r)) passes this test, passes
            // instanceof, and Intrinsics.areEqual(r, r) returns true; passing null fails
            // instanceof and returns false.
            if (this != other) {
                if (!(other instanceof PoolResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((PoolResponse) other).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Equal payloads give equal hashes, matching equals; data is dereferenced here, so the
            // payload must be non-null to be hashed.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            // The printed label is MyPoolResponse, not the class name, so logs show that prefix; a
            // null payload prints as data=null because append(Object) uses String.valueOf.
            StringBuilder builder = new StringBuilder("MyPoolResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class BatchPoolResponse extends ShipmentResponse {
        /**
         * Same payload type as PoolResponse; only the subclass distinguishes a batch result.
         */
        public final ApiResponse<Shipment> data;

        public BatchPoolResponse(ApiResponse<Shipment> data) {
            this.data = data;
        }

        public final ApiResponse<Shipment> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Trace: a BatchPoolResponse compared with a PoolResponse holding the very same r
                // stops here and returns false.
                if (!(other instanceof BatchPoolResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((BatchPoolResponse) other).data)) {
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
            // Prints with the MyBatchPoolResponse prefix rather than the class name.
            StringBuilder builder = new StringBuilder("MyBatchPoolResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class HoldOrderResponse extends ShipmentResponse {
        /**
         * Typed ApiResponse<Object>, so the payload's inner type is not checked at compile time
         * and callers read it as Object.
         */
        public final ApiResponse<Object> data;

        public HoldOrderResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof HoldOrderResponse)) {
                    return false;
                }
                // areEqual(a, b) returns true when both are null and otherwise defers to
                // a.equals(b), so two holders with null data compare equal.
                if (!Intrinsics.areEqual(this.data, ((HoldOrderResponse) other).data)) {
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
            // Here the label matches the class name, e.g. HoldOrderResponse(data=null).
            StringBuilder builder = new StringBuilder("HoldOrderResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    /**
     * Carries no payload and declares no constructor, so it is built through the implicit public
     * no-argument constructor.
     */
    public static final class UnassignOrderResponse extends ShipmentResponse {

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof UnassignOrderResponse)) {
                    return false;
                }
                // Compares null with null, which is always true, so every UnassignOrderResponse
                // equals every other; only the instanceof check above can yield false.
                if (!Intrinsics.areEqual((Object) null, (Object) null)) {
                    return false;
                }
            }
            return true;
        }

        // The data of this response is always null.
        @Override
        public int hashCode() {
            // A constant keeps hashCode consistent with equals, under which all instances are
            // equal.
            return 0;
        }

        @Override
        public String toString() {
            // String concatenation renders the null as the text null, giving
            // UnassignOrderResponse(data=null).
            return "UnassignOrderResponse(data=" + ((Object) null) + ')';
        }
    }

    public static final class DirectionsResponse extends ShipmentResponse {
        /**
         * The wrapper's own simple name hides the model class, so the model is fully qualified;
         * unlike most siblings, the payload is not wrapped in ApiResponse.
         */
        public final app.shipment.model.DirectionsResponse data;

        public DirectionsResponse(app.shipment.model.DirectionsResponse data) {
            this.data = data;
        }

        public final app.shipment.model.DirectionsResponse getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // The bare name here refers to this wrapper class, so a model DirectionsResponse
                // passed in is rejected.
                if (!(other instanceof DirectionsResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((DirectionsResponse) other).data)) {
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
            // Prints as GetDirectionsData, a label that appears nowhere else in these classes.
            StringBuilder builder = new StringBuilder("GetDirectionsData(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ValidateOtpResponse extends ShipmentResponse {
        /**
         * Getter and field return the same reference; neither copies the payload.
         */
        public final ApiResponse<Shipment> data;

        public ValidateOtpResponse(ApiResponse<Shipment> data) {
            this.data = data;
        }

        public final ApiResponse<Shipment> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ValidateOtpResponse)) {
                    return false;
                }
                // Trace with payloads a and b: a == b or both null gives true; a non-null a defers
                // to a.equals(b), and a null a with a non-null b gives false.
                if (!Intrinsics.areEqual(this.data, ((ValidateOtpResponse) other).data)) {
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
            // Uppercase OTP in the label differs from the class spelling.
            StringBuilder builder = new StringBuilder("ValidateOTPResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ShipmentByIdResponse extends ShipmentResponse {
        /**
         * Also wraps ApiResponse<Shipment>, a fourth subclass with that payload; like the others,
         * it equals only instances of its own subclass.
         */
        public final ApiResponse<Shipment> data;

        public ShipmentByIdResponse(ApiResponse<Shipment> data) {
            this.data = data;
        }

        public final ApiResponse<Shipment> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ShipmentByIdResponse)) {
                    return false;
                }
                // The cast cannot fail after instanceof; being final, the class has no subclass
                // that could pass the check.
                if (!Intrinsics.areEqual(this.data, ((ShipmentByIdResponse) other).data)) {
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
            // Label and class name agree, e.g. ShipmentByIdResponse(data=...) with the payload's
            // own toString inside.
            StringBuilder builder = new StringBuilder("ShipmentByIdResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class DepositBySoftPosResponse extends ShipmentResponse {
        /**
         * Untyped ApiResponse<Object> payload, as in the other deposit results.
         */
        public final ApiResponse<Object> data;

        public DepositBySoftPosResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DepositBySoftPosResponse)) {
                    return false;
                }
                // Two different deposit subclasses holding the same ApiResponse instance still
                // compare unequal, because the instanceof test above runs first.
                if (!Intrinsics.areEqual(this.data, ((DepositBySoftPosResponse) other).data)) {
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
            // The label spells SoftPOS in capitals, unlike the class.
            StringBuilder builder = new StringBuilder("DepositBySoftPOSResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class DepositByPodResponse extends ShipmentResponse {
        /**
         * Stored as passed with no null check, so a null payload is accepted here.
         */
        public final ApiResponse<Object> data;

        public DepositByPodResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DepositByPodResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((DepositByPodResponse) other).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Same hash as the payload itself, so the wrapper and its bare payload share a hash in
            // a mixed set while never being equal.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            // Prints DepositByPODResponse, with POD in capitals.
            StringBuilder builder = new StringBuilder("DepositByPODResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class DepositByPosResponse extends ShipmentResponse {
        /**
         * Third deposit variant; the subclass, not the payload type, tells it apart from the
         * SoftPos and Pod results.
         */
        public final ApiResponse<Object> data;

        public DepositByPosResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof DepositByPosResponse)) {
                    return false;
                }
                // Reached only when other is a distinct DepositByPosResponse; identical references
                // returned true without comparing data.
                if (!Intrinsics.areEqual(this.data, ((DepositByPosResponse) other).data)) {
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
            // Capital POS in the printed label; the builder appends the prefix, the payload text,
            // then the closing parenthesis.
            StringBuilder builder = new StringBuilder("DepositByPOSResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class SoftPosUrlResponse extends ShipmentResponse {
        /**
         * The payload is typed with LinkValue, so unlike the Object-typed results its content
         * keeps a compile-time type.
         */
        public final ApiResponse<LinkValue> data;

        public SoftPosUrlResponse(ApiResponse<LinkValue> data) {
            this.data = data;
        }

        public final ApiResponse<LinkValue> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SoftPosUrlResponse)) {
                    return false;
                }
                // Equality rests wholly on the payload's equals, so it goes only as deep as
                // ApiResponse and LinkValue define it.
                if (!Intrinsics.areEqual(this.data, ((SoftPosUrlResponse) other).data)) {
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
            StringBuilder builder = new StringBuilder("SoftPosUrlResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class CancelListResponse extends ShipmentResponse {
        /**
         * Carries CancelListData inside ApiResponse; read it through getData or the public field.
         */
        public final ApiResponse<CancelListData> data;

        public CancelListResponse(ApiResponse<CancelListData> data) {
            this.data = data;
        }

        public final ApiResponse<CancelListData> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof CancelListResponse)) {
                    return false;
                }
                // Example: two instances built from one ApiResponse object are equal; two built
                // from distinct ApiResponse objects are equal only if ApiResponse.equals says so.
                if (!Intrinsics.areEqual(this.data, ((CancelListResponse) other).data)) {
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
            // Prints as GetCancelListResponse, with a Get prefix the class name lacks.
            StringBuilder builder = new StringBuilder("GetCancelListResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class SendOtpToCancelShipment extends ShipmentResponse {
        /**
         * No getter is declared for this subclass, so callers read the public field directly.
         */
        public final ApiResponse<Object> data;

        public SendOtpToCancelShipment(ApiResponse<Object> data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof SendOtpToCancelShipment)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((SendOtpToCancelShipment) other).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Needs a non-null payload, since the hash is taken from data directly.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("SendOtpToCancelShipment(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class CancelShipmentByCustomer extends ShipmentResponse {
        /**
         * Object-typed payload set once; the reference cannot be reassigned after construction.
         */
        public final ApiResponse<Object> data;

        public CancelShipmentByCustomer(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof CancelShipmentByCustomer)) {
                    return false;
                }
                // Compares payloads only after the subclass check, so an equal
                // CancelAfterDispatchResponse is still unequal.
                if (!Intrinsics.areEqual(this.data, ((CancelShipmentByCustomer) other).data)) {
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
            StringBuilder builder = new StringBuilder("CancelShipmentByCustomer(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class CancelAfterDispatchResponse extends ShipmentResponse {
        /**
         * Untyped payload, read through getData or the public field.
         */
        public final ApiResponse<Object> data;

        public CancelAfterDispatchResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof CancelAfterDispatchResponse)) {
                    return false;
                }
                // Trace: a and b both null gives true; a null and b not null gives false without
                // calling any equals.
                if (!Intrinsics.areEqual(this.data, ((CancelAfterDispatchResponse) other).data)) {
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
            // Prints as GetCancelAfterDispatchResponse, with a Get prefix not in the class name.
            StringBuilder builder = new StringBuilder("GetCancelAfterDispatchResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ResendCancelShipmentOtp extends ShipmentResponse {
        /**
         * Object-typed payload, reachable through both the public field and getData.
         */
        public final ApiResponse<Object> data;

        public ResendCancelShipmentOtp(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ResendCancelShipmentOtp)) {
                    return false;
                }
                // For two instances of this class, this is the only point that can return false.
                if (!Intrinsics.areEqual(this.data, ((ResendCancelShipmentOtp) other).data)) {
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
            StringBuilder builder = new StringBuilder("ResendCancelShipmentOtp(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class RequestOtpResponse extends ShipmentResponse {
        /**
         * Untyped payload; getData and the field return the same reference.
         */
        public final ApiResponse<Object> data;

        public RequestOtpResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof RequestOtpResponse)) {
                    return false;
                }
                // Null-tolerant payload comparison: no NullPointerException arises here even when
                // this.data is null.
                if (!Intrinsics.areEqual(this.data, ((RequestOtpResponse) other).data)) {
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
            // The label uses RequestOTPResponse, with OTP capitalised.
            StringBuilder builder = new StringBuilder("RequestOTPResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ConfirmDeliveryResponse extends ShipmentResponse {
        /**
         * Holds the untyped ApiResponse result; no field besides data feeds equals or hashCode.
         */
        public final ApiResponse<Object> data;

        public ConfirmDeliveryResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ConfirmDeliveryResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((ConfirmDeliveryResponse) other).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Delegates entirely to data.hashCode() with no subclass seed, so a
            // ConfirmDeliveryResponse and a RequestOtpResponse wrapping the same payload share a
            // hash while being unequal.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("ConfirmDeliveryResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class RequestLocationSmsResponse extends ShipmentResponse {
        /**
         * Payload typed as ApiResponse<Object>; the constructor stores it without validation.
         */
        public final ApiResponse<Object> data;

        public RequestLocationSmsResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof RequestLocationSmsResponse)) {
                    return false;
                }
                // A RequestLocationSmsResponse equals only another of its own subclass whose
                // payload is equal or where both payloads are null.
                if (!Intrinsics.areEqual(this.data, ((RequestLocationSmsResponse) other).data)) {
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
            // Printed as RequestLocationSMSResponse, with SMS in capitals.
            StringBuilder builder = new StringBuilder("RequestLocationSMSResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class ResentPodSmsResponse extends ShipmentResponse {
        public final ApiResponse<Object> data;

        public ResentPodSmsResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        public final ApiResponse<Object> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ResentPodSmsResponse)) {
                    return false;
                }
                // Trace: ResentPodSmsResponse(a) against ResentPodSmsResponse(b) with a.equals(b)
                // false returns false here.
                if (!Intrinsics.areEqual(this.data, ((ResentPodSmsResponse) other).data)) {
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
            // Printed as ResentPODSMSResponse, with POD and SMS in capitals.
            StringBuilder builder = new StringBuilder("ResentPODSMSResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class UpdatePrivatePoolCountState extends ShipmentResponse {
        /**
         * The payload carries PrivatePoolCount inside ApiResponse, typed so callers get it without
         * a cast.
         */
        public final ApiResponse<PrivatePoolCount> data;

        public UpdatePrivatePoolCountState(ApiResponse<PrivatePoolCount> data) {
            this.data = data;
        }

        public final ApiResponse<PrivatePoolCount> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof UpdatePrivatePoolCountState)) {
                    return false;
                }
                // Equality defers to the ApiResponse<PrivatePoolCount> equals, so matching counts
                // decide it only if those types compare by value.
                if (!Intrinsics.areEqual(this.data, ((UpdatePrivatePoolCountState) other).data)) {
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
            StringBuilder builder = new StringBuilder("UpdatePrivatePoolCountState(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class UpdateAgentLocationResponse extends ShipmentResponse {
        /**
         * Like SendOtpToCancelShipment, this subclass exposes no getter; the public field is its
         * only accessor.
         */
        public final ApiResponse<Object> data;

        public UpdateAgentLocationResponse(ApiResponse<Object> data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof UpdateAgentLocationResponse)) {
                    return false;
                }
                // Same order as the other subclasses: identity first, then subclass, then
                // null-tolerant payload comparison.
                if (!Intrinsics.areEqual(this.data, ((UpdateAgentLocationResponse) other).data)) {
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
            StringBuilder builder = new StringBuilder("UpdateAgentLocationResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }

    public static final class OrderHistoriesResponse extends ShipmentResponse {
        /**
         * Wraps ShipmentHistoryEntry, not the order-history model used in
         * OrderHistoryResponseBase, so the two wrappers are unrelated types.
         */
        public final ApiResponse<ShipmentHistoryEntry> data;

        public OrderHistoriesResponse(ApiResponse<ShipmentHistoryEntry> data) {
            this.data = data;
        }

        public final ApiResponse<ShipmentHistoryEntry> getData() {
            return this.data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof OrderHistoriesResponse)) {
                    return false;
                }
                // Trace for a distinct OrderHistoriesResponse: equal payloads reach the final
                // return true, while unequal ones return false here.
                if (!Intrinsics.areEqual(this.data, ((OrderHistoriesResponse) other).data)) {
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
            // Printed as OrderHistoryResponses, with the plural on a different word than in the
            // class name, so log text and class name differ.
            StringBuilder builder = new StringBuilder("OrderHistoryResponses(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }
}
