package com.pelvania.signal.manager;

import android.util.Log;

/**
 * Logs the app's events; the analytics service itself is not part of this app.
 */
public final class EventManager {
    public static void logEvent(String event) {
        Log.i("EventManager", event);
    }
}
