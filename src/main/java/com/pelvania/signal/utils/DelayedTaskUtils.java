package com.pelvania.signal.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import bolts.a$1;

/**
 * Runs tasks on the main thread, now or later, from any thread.
 */
public final class DelayedTaskUtils {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private DelayedTaskUtils() {
    }

    public static void postDelayed(Runnable task, long delayMillis) {
        HANDLER.postDelayed(task, delayMillis);
    }

    /** Drops every task that is still waiting. */
    public static void clearAll() {
        HANDLER.removeCallbacksAndMessages(null);
    }

    public static void showToast(final int resId) {
        HANDLER.post(() -> Toast.makeText(a$1.b_3, resId, Toast.LENGTH_SHORT).show());
    }

    /** Gives the calling thread a looper if it has none. */
    public static void prepare() {
        if (Looper.myLooper() == null) {
            Looper.prepare();
        }
    }
}
