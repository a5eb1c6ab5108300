package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Cloud Messaging's RemoteMessage: only the members the app reads. It is
 * built, like the real one, from the push's extras: keys "gcm.n.title", "gcm.n.body" and
 * "gcm.n.click_action" (or "gcm.notification.*") make the notification part, every other key that
 * does not start with "google." or "gcm." is a data entry.
 */
public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    public RemoteMessage(Bundle bundle) {
        Map<String, String> entries = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.startsWith("google.") && !key.startsWith("gcm.")
                    && !key.equals("from") && !key.equals("message_type") && !key.equals("collapse_key")) {
                entries.put(key, (String) value);
            }
        }
        data = Collections.unmodifiableMap(entries);
        String title = notificationValue(bundle, "title");
        String body = notificationValue(bundle, "body");
        String clickAction = notificationValue(bundle, "click_action");
        notification = title == null && body == null && clickAction == null
                ? null : new Notification(title, body, clickAction);
    }

    private static String notificationValue(Bundle bundle, String name) {
        String value = bundle.getString("gcm.n." + name);
        return value != null ? value : bundle.getString("gcm.notification." + name);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    /** The notification part of a push. */
    public static class Notification {
        private final String title;
        private final String body;
        private final String clickAction;

        Notification(String title, String body, String clickAction) {
            this.title = title;
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getTitle() {
            return title;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
