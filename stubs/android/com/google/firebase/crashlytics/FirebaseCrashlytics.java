/*
 * Stand-in for Firebase Crashlytics, which the registry does not serve: recorded exceptions are
 * written to the log and sent nowhere.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public final class FirebaseCrashlytics {
    private static FirebaseCrashlytics instance;

    /**
     * Never fails here, unlike the SDK when Firebase is not initialised.
     */
    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) instance = new FirebaseCrashlytics();
        return instance;
    }

    public void recordException(Throwable throwable) {
        Log.w("FirebaseCrashlytics", "recorded", throwable);
    }
}
