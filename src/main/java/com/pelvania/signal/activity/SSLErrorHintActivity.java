/*
 * Shows an SSL error hint screen whose only behavior is supplying a layout id and a title id to
 * BaseActivity; onCreate adds nothing to the superclass.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseActivity;

public class SSLErrorHintActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null activity makes start do nothing.
     */
    public static void start(Activity activity) {
        if (activity != null) {
            activity.startActivity(new Intent(activity, SSLErrorHintActivity.class));
        }
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_ssl_error_hint_layout;
    }

    @Override
    protected final int getTitleResId() {
        // Shares its title string with WiFiSecurityActivity.
        return R.string.wifi_security;
    }
}
