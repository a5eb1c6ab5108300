/*
 * Orders shipments by creation time, newest first.
 */
package returns.ui;

import kotlin.comparisons.ComparisonsKt;
import app.shipment.model.Shipment;

import java.util.Comparator;

public final class DescendingIdComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to reverse the order. compareValues ranks null lowest, so
        // shipments without a creation time go last.
        return ComparisonsKt.compareValues(((Shipment) obj2).getCreatedAt(), ((Shipment) obj).getCreatedAt());
    }
}
