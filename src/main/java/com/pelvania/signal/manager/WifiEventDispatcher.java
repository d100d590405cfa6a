/*
 * Keeps a process-wide list of WiFi event listeners, each wrapped in an entry that holds it
 * weakly, so registering does not keep a presenter alive. The copy-on-write list can be read while
 * listeners are added from another thread.
 */
package com.pelvania.signal.manager;

import android.content.Intent;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Listeners of the WiFi broadcasts that WifiBroadcastReceiver forwards. Listeners are held weakly.
 */
public final class WifiEventDispatcher {
    private static final WifiEventDispatcher INSTANCE = new WifiEventDispatcher();
    public final List<ListenerEntry> listeners = new CopyOnWriteArrayList<>();

    public static WifiEventDispatcher getInstance() {
        return INSTANCE;
    }

    /**
     * Each call adds a new entry, so adding the same listener twice gives two entries.
     */
    public void addListener(WifiEventListener listener) {
        listeners.add(new ListenerEntry(listener));
    }

    public interface WifiEventListener {
        void onWifiEvent(Intent intent);
    }

    public static final class ListenerEntry {
        public final WeakReference<WifiEventListener> listenerRef;

        ListenerEntry(WifiEventListener listener) {
            listenerRef = new WeakReference<>(listener);
        }
    }
}
