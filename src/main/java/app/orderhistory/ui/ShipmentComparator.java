/*
 * Descending comparator on getCreatedAt, used by OrderHistoryStateObserver to sort the collected
 * shipments.
 */
package app.orderhistory.ui;

import kotlin.comparisons.ComparisonsKt;
import app.shipment.model.Shipment;

import java.util.Comparator;

// Orders shipments by creation date, newest first
public final class ShipmentComparator<T> implements Comparator {
    @Override
    public final int compare(Object shipment, Object shipment2) {
        // The arguments are swapped to get descending order. Because Kotlin's compareValues sorts
        // null first, shipments without a creation value end up last.
        return ComparisonsKt.compareValues(((Shipment) shipment2).getCreatedAt(), ((Shipment) shipment).getCreatedAt());
    }
}
