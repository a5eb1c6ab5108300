package app.notification.listeners;

import app.batch.order.viewmodel.CollectionUtils;

import app.notification.model.NotificationItem;

import java.util.Comparator;

// Orders notifications by their sent date, newest first
public final class ShipmentDelayComparator<T> implements Comparator {
    @Override
    public final int compare(Object t, Object t2) {
        // The arguments are passed in swapped order, reversing compareDates. Elements that are not
        // NotificationItem throw ClassCastException.
        return CollectionUtils.Companion.compareDates(((NotificationItem) t2).getSentAt(), ((NotificationItem) t).getSentAt());
    }
}
