package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

/**
 * Stand-in for Firebase Analytics (com.google.firebase:firebase-analytics, not served to this build):
 * there is no Firebase project here, so events go nowhere and there is no instance id. Members are
 * the ones AnalyticsPrefs calls (WxSraNmVWb3V88HqB is the measurement client it logs through).
 */
public class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    public final Measurement WxSraNmVWb3V88HqB = new Measurement();

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** Turns collection on or off; nothing is collected by the stand-in either way. */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        WxSraNmVWb3V88HqB.collectionEnabled = enabled;
    }

    /** No Firebase project, so no app instance id. */
    public String getFirebaseInstanceId() {
        return null;
    }

    /** The measurement client: drops every event. */
    public static final class Measurement {
        public volatile boolean collectionEnabled = true;

        public void logEventInternal(String origin, String name, Bundle params, boolean a, boolean b, Long timestamp) {
        }
    }
}
