package com.google.firebase.crashlytics;

/**
 * Stand-in for Firebase Crashlytics (Google's crash-report service cannot be reached here): only
 * the members the app calls. Reports are kept nowhere; the collection switch is remembered.
 */
public final class FirebaseCrashlytics {
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();
    private boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public boolean isCrashlyticsCollectionEnabled() {
        return collectionEnabled;
    }

    public void sendUnsentReports() {
    }
}
