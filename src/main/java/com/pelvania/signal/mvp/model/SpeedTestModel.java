package com.pelvania.signal.mvp.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State of the speed test: its figures in Mbit/s, whether it runs, and who is told.
 */
public class SpeedTestModel {
    public final List<Double> results = Collections.synchronizedList(new ArrayList<Double>());
    public volatile boolean running;
    /** Told on the main thread. */
    public volatile Listener listener;

    public void stop() {
        running = false;
    }

    public interface Listener {
        void onSpeed(boolean upload, double speed);

        /** The test ran to its end, or failed to connect. */
        void onTestEnd(boolean failed);
    }
}
