package custody.observer;

import kotlin.comparisons.ComparisonsKt;

import custody.model.CustodyItem;

import java.util.Comparator;

/**
 * The type parameter is unchecked, so sorting anything other than CustodyItem throws
 * ClassCastException.
 */
public final class CreatedAtComparator<T> implements Comparator<T> {

    // Compares in reverse: the second item's date against the first item's date
    @Override
    public final int compare(T a, T b) {
        // The arguments are swapped to reverse compareValues' order.
        String secondCreatedAt = ((CustodyItem) b).createdAt;
        String firstCreatedAt = ((CustodyItem) a).createdAt;
        return ComparisonsKt.compareValues(secondCreatedAt, firstCreatedAt);
    }
}
