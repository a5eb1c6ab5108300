package app.notification.listeners;

import kotlin.comparisons.ComparisonsKt;

import app.notification.model.NotificationItem;

import java.util.Comparator;

// Orders notifications by their sent date, newest first
public final class ShipmentDelayComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments are passed in swapped order, reversing compareValues. Elements that are not
        // NotificationItem throw ClassCastException.
        return ComparisonsKt.compareValues(((NotificationItem) t2).getSentAt(), ((NotificationItem) t).getSentAt());
    }
}
