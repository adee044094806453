// Stand-in for the crash-reporting service: keeps the collection flag and sends nothing.
package com.google.firebase.crashlytics;

public class FirebaseCrashlytics {
    public static final FirebaseCrashlytics instance = new FirebaseCrashlytics();
    public boolean collectionEnabled;

    public static FirebaseCrashlytics getInstance() {
        return instance;
    }

    /**
     * The flag is only stored; nothing is collected or sent, whichever value is set.
     */
    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }
}
