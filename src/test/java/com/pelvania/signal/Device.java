/*
 * Fakes the phone through Robolectric shadows: the WiFi connection, installed and running apps,
 * and time on the paused main looper. Tests call the setup methods before building an activity, so
 * it reads this state.
 */
package com.pelvania.signal;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The phone that the app runs on in the tests and the start command: its WiFi and its apps. */
public final class Device {
    private Device() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static void connectWifi(String ssid, String capabilities, int rssi) {
        WifiManager wifiManager = (WifiManager) context().getSystemService(Context.WIFI_SERVICE);
        // The same ssid goes into the connection info and into the single scan result, so both
        // views of the WiFi name agree.
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID(ssid);
        shadowOf(info).setRssi(rssi);
        shadowOf(wifiManager).setConnectionInfo(info);
        ScanResult result = new ScanResult();
        result.SSID = ssid;
        result.capabilities = capabilities;
        List<ScanResult> results = new ArrayList<>();
        results.add(result);
        shadowOf(wifiManager).setScanResults(results);
    }

    /** Installs the apps and has each run in a process of its own. */
    public static void runApps(String... packages) {
        List<ActivityManager.RunningAppProcessInfo> processes = new ArrayList<>();
        int color = Color.RED;
        for (String name : packages) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new android.content.pm.ApplicationInfo();
            info.applicationInfo.packageName = name;
            // The label is the text after the last dot, so com.example.maps shows as maps. A name
            // without a dot keeps its whole text, since lastIndexOf gives -1.
            info.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
            shadowOf(context().getPackageManager()).installPackage(info);
            // Adding 0x3000 before each use gives every app its own color, starting from Color.RED
            // plus 0x3000.
            shadowOf(context().getPackageManager()).setApplicationIcon(name, new ColorDrawable(color += 0x3000));
            // Process ids start at 1000 and rise by one per app, because processes.size() counts
            // the ones added so far.
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(name, 1000 + processes.size(), new String[]{name});
            processes.add(process);
        }
        shadowOf((ActivityManager) context().getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(processes);
    }

    /** Lets the main looper run for the given time, in small steps so that pool threads can post. */
    public static void run(long millis) {
        // Time advances in 50 ms slices, and a remainder rounds up: run(120) idles three slices,
        // 150 ms.
        for (long step = 0; step < millis; step += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // The short real sleep lets pool threads post to the main looper before the next
            // slice.
            sleep(2);
        }
    }

    /** Runs the main looper, 10 ms at a time, until the condition holds; ten seconds at most. */
    public static void runUntil(BooleanSupplier condition) {
        // The limit is wall-clock time, not looper time, so a condition that never holds fails the
        // test instead of hanging it.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            sleep(5);
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the shown text views, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible or gone view drops its whole subtree. A parent's own text comes before its
        // children's, and empty texts are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
