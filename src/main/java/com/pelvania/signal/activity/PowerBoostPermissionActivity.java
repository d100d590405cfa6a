/*
 * Shows the power boost permission screen and sends the user to the system accessibility settings
 * when its open button is tapped. BaseActivity.onCreate sets the layout and title from the two
 * getters before the button is wired.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseActivity;

/**
 * Asks for the accessibility service that power boost needs, and opens its settings.
 */
public class PowerBoostPermissionActivity extends BaseActivity {
    public static void start(Context context) {
        Intent intent = new Intent(context, PowerBoostPermissionActivity.class);
        // A context that is not an Activity has no task to start into, so Android needs the
        // new-task flag there.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected final int getLayoutResId() {
        return R.layout.activity_power_boost_permission_layout;
    }

    @Override
    protected final int getTitleResId() {
        return R.string.power_boost;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViewById(R.id.power_boost_permission_open).setOnClickListener(
                v -> startActivity(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)));
    }
}
