/*
 * Wraps the two notification API results, a notification list and a shipment delay, each in its
 * own final subclass of an empty abstract base, so that code holding the base type can tell which
 * call produced a value by its subclass. Each subclass keeps one public final payload, set once in
 * the constructor, and derives equals, hashCode and toString from that payload alone.
 */
package api.response;

import app.notification.model.NotificationList;
import app.notification.model.ShipmentDelay;
import app.shipment.model.ApiResponse;
import kotlin.jvm.internal.Intrinsics;

public abstract class NotificationResponse {

    public static final class NotificationsResponse extends NotificationResponse {
        /**
         * Read directly by callers, since this subclass declares no getter.
         */
        public final ApiResponse<NotificationList> data;

        public NotificationsResponse(ApiResponse<NotificationList> data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            // Identity returns true at once; otherwise instanceof also rejects null, and
            // Intrinsics.areEqual treats two null payloads as equal.
            if (this != other) {
                if (!(other instanceof NotificationsResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((NotificationsResponse) other).data)) {
                    return false;
                }
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Needs a non-null payload, since the hash is taken straight from data.
            return this.data.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder("NotificationsResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }


    public static final class DelayedShipmentResponse extends NotificationResponse {
        public final ApiResponse<ShipmentDelay> data;

        public DelayedShipmentResponse(ApiResponse<ShipmentDelay> data) {
            this.data = data;
        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                // A NotificationsResponse with equal data still fails this test, so the two kinds
                // never compare equal.
                if (!(other instanceof DelayedShipmentResponse)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.data, ((DelayedShipmentResponse) other).data)) {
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
            StringBuilder builder = new StringBuilder("DelayedShipmentResponse(data=");
            builder.append(this.data);
            builder.append(')');
            return builder.toString();
        }
    }
}
