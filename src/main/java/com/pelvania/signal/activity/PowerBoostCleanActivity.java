/*
 * Runs the power-saving cleanup screen. startWithApps parks an app list in a static field.
 * onCreate copies it into a PowerBoostPresenter, shows it in a four-column grid on the presenter's
 * WiFiPowerBoostAnimationView and starts the presenter. A second entry point,
 * startWithFinishAnimation, sends a finish_animation extra that onNewIntent handles: it opens
 * TestResultTwoActivity, records a setting on a pool thread and closes this screen.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.widget.LinearLayout;

import com.common.utils.CommonUtils;
import com.pelvania.signal.R;
import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.mvp.presenter.PowerBoostPresenter;
import com.pelvania.signal.mvp.presenter.adapter.BoostAppsAdapter;
import com.pelvania.signal.mvp.view.WiFiPowerBoostAnimationView;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.utils.SettingsStore;
import com.pelvania.signal.utils.ThreadPool;

import java.util.ArrayList;

/**
 * @description 省电-清理页
 */
public class PowerBoostCleanActivity extends Activity {
    public LinearLayout contentView;
    /**
     * Static hand-off from startWithApps to onCreate; onCreate reads it once and clears it.
     */
    private static ArrayList<AppInfo> pendingApps;
    private ArrayList<AppInfo> apps;

    public static void startWithFinishAnimation(Context context) {
        Intent intent = new Intent(context, PowerBoostCleanActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Only onNewIntent reads this extra; onCreate ignores it.
        intent.putExtra("finish_animation", true);
        context.startActivity(intent);
    }

    public static void startWithApps(Context context, ArrayList<AppInfo> apps) {
        Intent intent = new Intent(context, PowerBoostCleanActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        if (apps != null) {
            pendingApps = apps;
        }

        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        contentView = (LinearLayout)getLayoutInflater().inflate(R.layout.power_boost_clean_activity, null);

        final PowerBoostPresenter powerBoostPresenter = new PowerBoostPresenter();
        powerBoostPresenter.activity = this;
        powerBoostPresenter.attachView(((WiFiPowerBoostAnimationView) contentView.findViewById(R.id.wifi_power_boost_layout)));
        this.apps = pendingApps;
        pendingApps = null;
        // When isEmpty reports no apps, no adapter is bound and the presenter is never started.
        if (!CommonUtils.isEmpty(apps)) {
            // The presenter works on a copy, so later changes to the caller's list do not reach
            // it. The adapter's apps is that same copy.
            powerBoostPresenter.apps = new ArrayList<>(apps);
            WiFiPowerBoostAnimationView view = powerBoostPresenter.viewRef.get();
            if (view != null) {
                powerBoostPresenter.adapter = new BoostAppsAdapter();
                powerBoostPresenter.adapter.apps = powerBoostPresenter.apps;
                // Four columns, so for example ten apps fill three rows (4, 4, 2).
                view.getAppsRecyclerView().setLayoutManager(new GridLayoutManager(view.getContext(), 4));
                view.getAppsRecyclerView().setAdapter(powerBoostPresenter.adapter);
                powerBoostPresenter.adapter.notifyDataSetChanged();
            }
            powerBoostPresenter.start();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        final boolean finishAnimation = intent.getBooleanExtra("finish_animation", false);
        if (finishAnimation) {
            // The result screen is started before finish, while this activity is still a valid
            // context to launch from.
            TestResultTwoActivity.start(this, false, "booster");
            // The "power_boost_clean" flag is written on a pool thread, so it may not be stored
            // yet when TestResultTwoActivity opens.
            ThreadPool.execute(new Runnable() {
                @Override
                public final void run() {
                    DelayedTaskUtils.prepare();
                    SettingsStore.Holder.getInstance().putBoolean("power_boost_clean", true);
                }
            });

            finish();
        }
    }
}
