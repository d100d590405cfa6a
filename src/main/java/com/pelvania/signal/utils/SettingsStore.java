/*
 * Writes boolean settings into the private preferences file named settings, through a$1.b_3. The
 * one instance is built when Holder is first used.
 */
package com.pelvania.signal.utils;

import android.content.Context;

import bolts.a$1;

/**
 * The app's settings, kept in its SharedPreferences.
 */
public final class SettingsStore {
    private static final String PREFS_NAME = "settings";

    public static final class Holder {
        private static final SettingsStore INSTANCE = new SettingsStore();

        public static SettingsStore getInstance() {
            return INSTANCE;
        }
    }

    public void putBoolean(String key, boolean value) {
        a$1.b_3.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
    }
}
