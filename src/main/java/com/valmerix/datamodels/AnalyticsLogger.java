/*
 * Gets one FirebaseAnalytics instance when the logger is built and keeps it, so each call needs
 * only an event name and a Bundle of parameters.
 */
package com.valmerix.datamodels;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Logs the app's analytics events through the context's FirebaseAnalytics. */
public class AnalyticsLogger {
    private final FirebaseAnalytics analytics;

    public AnalyticsLogger(Context context) {
        // Resolved once here, so logEvent does no lookup of its own.
        analytics = FirebaseAnalytics.getInstance(context);
    }

    public void logEvent(String name, Bundle params) {
        // Passes name and params through unchanged.
        analytics.logEvent(name, params);
    }
}
