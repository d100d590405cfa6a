package com.pelvania.signal;

import android.app.Application;

import bolts.a$1;

import com.pelvania.signal.manager.WifiBroadcastReceiver;

/**
 * Hands the application context to the helpers and starts listening to WiFi broadcasts.
 */
public class SignalApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        a$1.b_3 = getApplicationContext();
        WifiBroadcastReceiver.register(this);
    }
}
