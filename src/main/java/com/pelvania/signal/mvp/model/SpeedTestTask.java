/*
 * Measures the download speed and then the upload speed on a worker thread, against the URL from a
 * string resource. Each figure is added to model.results and posted to the listener on the main
 * thread. Clearing model.running stops the download and skips the upload. On success the download
 * figure is saved to SpeedManager before the test ends.
 */
package com.pelvania.signal.mvp.model;

import bolts.a$1;

import com.pelvania.signal.R;
import com.pelvania.signal.manager.SpeedManager;
import com.pelvania.signal.utils.DelayedTaskUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Measures the download, then the upload speed against the speed test server. Each figure goes
 * into the model's results and to its listener; clearing running stops the test.
 */
public class SpeedTestTask implements Runnable {
    private static final int BUFFER_BYTES = 64 * 1024;
    /** A download figure is reported after each such share of the stream. */
    private static final int REPORT_BYTES = 1 << 20;
    /**
     * 2 << 20 is 2,097,152 bytes, exactly 32 buffers of BUFFER_BYTES. The upload loop relies on
     * this to write exactly the fixed streaming length.
     */
    private static final int UPLOAD_BYTES = 2 << 20;
    private final SpeedTestModel model;

    public SpeedTestTask(SpeedTestModel model) {
        this.model = model;
    }

    @Override
    public void run() {
        try {
            URL url = new URL(a$1.b_3.getString(R.string.speed_test_url));
            double download = download(url);
            if (!model.running) {
                return;
            }
            report(true, upload(url));
            // Stored only after both directions succeed, so a failed or stopped test leaves the
            // previous figure in SpeedManager.
            SpeedManager.getInstance().speedValue = download;
            end(false);
        } catch (IOException e) {
            // A failure after a stop ends silently, because the stop already cleared running.
            if (model.running) {
                end(true);
            }
        }
    }

    private double download(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        long start = System.nanoTime();
        long total = 0;
        long reported = 0;
        double speed = 0;
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[BUFFER_BYTES];
            for (int n; model.running && (n = in.read(buffer)) != -1; ) {
                total += n;
                // With 64 KiB reads, 1 MiB is reached after 16 reads, so a figure is reported
                // every 16 full reads. reported records the byte count where the last figure was
                // taken.
                if (total - reported >= REPORT_BYTES) {
                    reported = total;
                    speed = mbps(total, start);
                    report(false, speed);
                }
            }
        } finally {
            connection.disconnect();
        }
        // Reports the tail once more unless the last read ended exactly on a report point or the
        // test was stopped. With an empty body, total and reported are both 0, so speed stays 0.
        if (total != reported && model.running) {
            speed = mbps(total, start);
            report(false, speed);
        }
        return speed;
    }

    private double upload(URL url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setDoOutput(true);
        connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
        long start = System.nanoTime();
        try {
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[BUFFER_BYTES];
                for (int sent = 0; sent < UPLOAD_BYTES; sent += buffer.length) {
                    out.write(buffer);
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("upload refused: " + connection.getResponseCode());
            }
        } finally {
            connection.disconnect();
        }
        return mbps(UPLOAD_BYTES, start);
    }

    private static double mbps(long bytes, long startNanos) {
        // Clamps the elapsed time to 1 ns so a zero interval cannot divide by zero. Example:
        // 1,048,576 bytes in 0.5 s gives 8,388,608 bits / 1e6 / 0.5 = 16.78 Mbit/s.
        double seconds = Math.max(System.nanoTime() - startNanos, 1) / 1e9;
        return bytes * 8 / 1e6 / seconds;
    }

    private void report(final boolean upload, final double speed) {
        model.results.add(speed);
        final SpeedTestModel.Listener listener = model.listener;
        if (listener != null) {
            DelayedTaskUtils.postDelayed(() -> listener.onSpeed(upload, speed), 0);
        }
    }

    private void end(final boolean failed) {
        model.running = false;
        final SpeedTestModel.Listener listener = model.listener;
        if (listener != null) {
            DelayedTaskUtils.postDelayed(() -> listener.onTestEnd(failed), 0);
        }
    }
}
