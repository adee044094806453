// Stand-in for the crash-reporting service's start-up: nothing to connect to.
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {
    public static FirebaseApp initializeApp(Context context) {
        // A new object is returned on every call and no settings are read, whereas real Firebase
        // returns the one default app, or null when the app has no Firebase options.
        return new FirebaseApp();
    }
}
