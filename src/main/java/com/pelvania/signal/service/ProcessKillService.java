/*
 * Puts itself in the shared CommonUtils.processKiller slot while the system keeps it connected, so
 * boost code can stop apps through killBackgroundProcesses. onUnbind empties that slot again.
 * hasPermission reads the secure setting to tell whether the user has switched the service on.
 */
package com.pelvania.signal.service;

import android.accessibilityservice.AccessibilityService;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import com.common.utils.CommonUtils;

/**
 * While the user has it enabled and it is connected, this accessibility service stops the apps
 * that a boost picks.
 */
public class ProcessKillService extends AccessibilityService implements CommonUtils.ProcessKiller {

    /** True when the user has enabled this service in the accessibility settings. */
    public static boolean hasPermission(Context context) {
        String enabled = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        ComponentName self = new ComponentName(context, ProcessKillService.class);
        if (!TextUtils.isEmpty(enabled)) {
            // The setting is a colon-separated list of flattened component names, and a null or
            // empty setting gives false. Each entry is parsed before comparing, so a short form
            // such as pkg/.Cls matches the full name.
            for (String service : enabled.split(":")) {
                if (self.equals(ComponentName.unflattenFromString(service))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    protected void onServiceConnected() {
        super.onServiceConnected();
        CommonUtils.processKiller = this;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // The slot is cleared only if it still points at this instance, so a newer connected
        // instance is not dropped.
        if (CommonUtils.processKiller == this) {
            CommonUtils.processKiller = null;
        }
        return super.onUnbind(intent);
    }

    @Override
    public void killProcess(String packageName) {
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).killBackgroundProcesses(packageName);
    }

    @Override
    public void onAccessibilityEvent(AccessibilityEvent event) {
    }

    @Override
    public void onInterrupt() {
    }
}
