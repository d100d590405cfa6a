/*
 * Hosts the WiFi boost main screen. startWithAnimation launches the activity with a
 * "finish_animation" flag, then on ThreadPool clears delayed tasks and stores true under
 * "show_home_page". onCreate attaches a WiFiBoostMainPresenter to the container view, and
 * onNewIntent forwards later intents to that presenter. addView moves a view out of its parent
 * into a system overlay window, and removeAnimationView takes it out again.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.pelvania.signal.R;
import com.pelvania.signal.mvp.presenter.WiFiBoostMainPresenter;
import com.pelvania.signal.mvp.view.WiFiBoostMainView;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.utils.SettingsStore;
import com.pelvania.signal.utils.ThreadPool;

/**
 * WiFi加速主页面
 */

public class WiFiBoostActivity extends Activity {

    /**
     * Same as startWithAnimation with the flag false.
     */
    public static void start(final Context context) {
        startWithAnimation(context, false);
    }

    public static void startWithAnimation(Context context, boolean finishAnimation) {
        Intent intent = new Intent(context, WiFiBoostActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("finish_animation", finishAnimation);
        context.startActivity(intent);
        // The launch does not wait for this work: the clear and the settings write run on a pool
        // thread, possibly after the new activity has started.
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                DelayedTaskUtils.clearAll();
                SettingsStore.Holder.getInstance().putBoolean("show_home_page", true);
            }
        });
    }

    private WiFiBoostMainPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wifi_boost_main_layout);
        presenter = new WiFiBoostMainPresenter();
        WiFiBoostMainView layout = (WiFiBoostMainView) findViewById(R.id.wifi_boost_main_container);
        presenter.attachView(layout);
    }

    public void addView(View animationView) {
        if (animationView != null) {
            ((ViewGroup) (animationView.getParent())).removeView(animationView);
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.addView(animationView, new WindowManager.LayoutParams(WindowManager.LayoutParams.TYPE_SYSTEM_OVERLAY,
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH, PixelFormat.TRANSLUCENT));
        }
    }


    public void removeAnimationView(View animationView) {
        // Any exception, such as for a view that was never added, is swallowed, so calling this
        // twice does not throw.
        try {
            WindowManager windowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(animationView);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // presenter is assigned in onCreate, which runs before any onNewIntent for this instance.
        presenter.handleIntent(intent);
    }
}
