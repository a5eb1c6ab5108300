/*
 * Labels payment responses with the call that produced them, one final variant per call. The cash
 * payments variant carries an OrderResponse, and the POD SMS variant carries a
 * CheckResponseWrapper. The other two, for the soft-POS deposit and the due status update, carry
 * untyped responses. Each variant holds one non-null response and compares, hashes and prints
 * through it. DepositAgentDueBySoftPOSResponse and UpdateDuePaymentStatus therefore stay distinct
 * even when their payloads are equal.
 */
package api.response;

import app.shipment.model.ApiResponse;
import app.ui.notifications.OrderResponse;
import app.ui.notifications.CheckResponseWrapper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PaymentAction {
    /**
     * Ignores its argument; each variant passes null to reach this constructor.
     */
    public PaymentAction(DefaultConstructorMarker marker) {}

    public PaymentAction() {}
    public static final class CashPaymentsResponse extends PaymentAction {
        /**
         * Equality for this variant goes through ApiResponse.equals.
         */
        public final ApiResponse<OrderResponse> data;
        public CashPaymentsResponse(ApiResponse<OrderResponse> data) {
            super((DefaultConstructorMarker)null);
            // Throws at construction on null, so hashCode and toString always have a payload to
            // work with.
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Requires this exact variant; any other PaymentAction returns false, whatever its
                // payload.
                if (!(other instanceof PaymentAction.CashPaymentsResponse)) {
                    return false;
                } else {
                    PaymentAction.CashPaymentsResponse that = (PaymentAction.CashPaymentsResponse)other;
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
            StringBuilder builder = new StringBuilder("CashPaymentsResponse(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class DepositAgentDueBySoftPOSResponse extends PaymentAction {
        /**
         * Has the same ApiResponse<Object> type as UpdateDuePaymentStatus, so only the variant
         * class tells the two apart.
         */
        public final ApiResponse<Object> data;
        public DepositAgentDueBySoftPOSResponse(ApiResponse<Object> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // An UpdateDuePaymentStatus with an equal payload still returns false here.
                if (!(other instanceof PaymentAction.DepositAgentDueBySoftPOSResponse)) {
                    return false;
                } else {
                    PaymentAction.DepositAgentDueBySoftPOSResponse that = (PaymentAction.DepositAgentDueBySoftPOSResponse)other;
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
            StringBuilder builder = new StringBuilder("DepositAgentDueBySoftPOSResponse(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class UpdateDuePaymentStatus extends PaymentAction {
        /**
         * Untyped like the deposit variant, so consumers must cast the response contents.
         */
        public final ApiResponse<Object> data;
        public UpdateDuePaymentStatus(ApiResponse<Object> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // Requires the exact class, keeping it apart from the deposit variant.
                if (!(other instanceof PaymentAction.UpdateDuePaymentStatus)) {
                    return false;
                } else {
                    PaymentAction.UpdateDuePaymentStatus that = (PaymentAction.UpdateDuePaymentStatus)other;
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
            StringBuilder builder = new StringBuilder("UpdateDuePaymentStatus(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }

    public static final class SendAgentPodSmsResponse extends PaymentAction {
        /**
         * Typed with CheckResponseWrapper, unlike the two untyped variants above.
         */
        public final ApiResponse<CheckResponseWrapper> data;
        public SendAgentPodSmsResponse(ApiResponse<CheckResponseWrapper> data) {
            super((DefaultConstructorMarker)null);
            Intrinsics.checkNotNullParameter(data, "data");
            this.data = data;
        }
        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof PaymentAction.SendAgentPodSmsResponse)) {
                    return false;
                } else {
                    PaymentAction.SendAgentPodSmsResponse that = (PaymentAction.SendAgentPodSmsResponse)other;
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
            // The label here is a fixed literal whose casing differs from the class name, so the
            // text form does not follow renames.
            StringBuilder builder = new StringBuilder("sendAgentPODSMSResponse(data=");
            builder.append(this.data).append(')');
            return builder.toString();
        }
    }
}
