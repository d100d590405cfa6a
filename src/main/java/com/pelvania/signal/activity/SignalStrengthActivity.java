/*
 * Shows the connected WiFi network's name and its signal strength as a percentage. The connection
 * info is read once in onCreate, so the figures do not change while the screen stays open.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.widget.TextView;

import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseActivity;

/**
 * The connected network's name and signal strength in percent.
 */
public class SignalStrengthActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, SignalStrengthActivity.class);
        // A context that is not an Activity needs the new-task flag to start a screen.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_signal_strength_layout;
    }

    @Override
    protected final int getTitleResId() {
        return R.string.signal_strength;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager.getConnectionInfo();
        ((TextView) findViewById(R.id.signal_strength_ssid)).setText(info.getSSID().replace("\"", ""));
        // Asking for 101 levels maps the RSSI onto 0 to 100, so the level is itself the percent.
        // For example, a very weak signal gives 0 and one at the strong end of the range gives
        // 100.
        int percent = WifiManager.calculateSignalLevel(info.getRssi(), 101);
        ((TextView) findViewById(R.id.signal_strength_percent)).setText(getString(R.string.signal_percent, percent));
    }
}
