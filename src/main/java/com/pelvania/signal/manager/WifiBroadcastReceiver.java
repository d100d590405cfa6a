/*
 * Relays Wi-Fi, connectivity, screen and app broadcasts to the listeners held by
 * WifiEventDispatcher. register builds one receiver with an IntentFilter covering those actions
 * and registers it on the given context. onReceive then passes each intent, unchanged, to every
 * listener still reachable through its entry.
 */
package com.pelvania.signal.manager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

public class WifiBroadcastReceiver extends BroadcastReceiver {
    /**
     * Construction sets the shared registered flag. After the first register call, later calls
     * therefore skip building and registering another receiver.
     */
    public WifiBroadcastReceiver() {
        registered = true;
    }

    public static void register(Context context) {
        if (!registered) {
            instance = new WifiBroadcastReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION);
            filter.addAction(WifiManager.RSSI_CHANGED_ACTION);
            filter.addAction("newRssi");
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
            filter.addAction(WifiManager.ACTION_PICK_WIFI_NETWORK);
            filter.addAction("com.android.net.wifi.SETUP_WIFI_NETWORK");

            filter.addAction(ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED);
            filter.addAction(ConnectivityManager.ACTION_CAPTIVE_PORTAL_SIGN_IN);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            filter.addAction(ConnectivityManager.EXTRA_CAPTIVE_PORTAL);
            filter.addAction(ConnectivityManager.EXTRA_NETWORK);
            filter.addAction(ConnectivityManager.EXTRA_NETWORK_REQUEST);

            // App-defined action, so other app code can push an event to the same listeners by
            // broadcasting it.
            filter.addAction("com.pelvania.app.internet_check");
            context.registerReceiver(instance, filter);
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        WifiEventDispatcher dispatcher = WifiEventDispatcher.getInstance();
        // Listeners receive the raw Intent and must check its action themselves.
        for (WifiEventDispatcher.ListenerEntry listenerEntry : dispatcher.listeners) {
            // Entries that are null, have no reference, or whose reference yields null are
            // skipped, not removed from the list.
            if (listenerEntry != null && listenerEntry.listenerRef != null) {
                WifiEventDispatcher.WifiEventListener wifiEventListener = listenerEntry.listenerRef.get();
                if (wifiEventListener != null) {
                    wifiEventListener.onWifiEvent(intent);
                }
            }
        }
    }

    /**
     * Holds the receiver that register created; nothing in this class unregisters it.
     */
    private static WifiBroadcastReceiver instance;
    private static boolean registered = false;
}
