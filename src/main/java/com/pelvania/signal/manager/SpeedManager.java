/*
 * Single shared holder of the download speed that SpeedTestTask stores after a completed test. The
 * field is volatile so that write is visible to readers on other threads.
 */
package com.pelvania.signal.manager;

import bolts.a$1;

/**
 * The last measured download speed, in Mbit/s.
 */
public final class SpeedManager {
    private static final SpeedManager INSTANCE = new SpeedManager();
    public volatile double speedValue;

    public static SpeedManager getInstance() {
        return INSTANCE;
    }

    public String getSpeedText() {
        return a$1.a(speedValue);
    }
}
