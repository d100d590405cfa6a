/*
 * Opens the Wi-Fi security check screen. In onCreate it attaches a new WiFiSecurityPresenter to
 * the SafeDetectionRelativeLayout found in the layout given to BaseActivity.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseActivity;
import com.pelvania.signal.mvp.presenter.WiFiSecurityPresenter;
import com.pelvania.signal.mvp.view.SafeDetectionRelativeLayout;

public class WiFiSecurityActivity extends BaseActivity {
    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_wifi_security_layout;
    }

    @Override
    protected final int getTitleResId() {
        return R.string.wifi_security;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id must name a SafeDetectionRelativeLayout inside activity_wifi_security_layout, or
        // the cast fails.
        SafeDetectionRelativeLayout view = (SafeDetectionRelativeLayout) findViewById(R.id.activity_security_main_view);
        final WiFiSecurityPresenter presenter = new WiFiSecurityPresenter();
        presenter.attachView(view);
    }

    public static void start(Activity activity) {
        // A null activity makes start do nothing.
        if (activity != null) {
            activity.startActivity(new Intent(activity, WiFiSecurityActivity.class));
        }
    }
}
