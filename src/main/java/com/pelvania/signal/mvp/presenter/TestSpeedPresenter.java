/*
 * Drives the home screen. attachView shows the current SSID, subscribes to WiFi events, takes over
 * the shared model's listener, clears old results and starts a SpeedTestTask on the thread pool.
 * Download figures update the view as they arrive, and upload figures are ignored. When the test
 * ends, a failure shows a toast, then the cloud layout stretches upward from its bottom edge.
 */
package com.pelvania.signal.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.manager.WifiEventDispatcher;
import com.pelvania.signal.mvp.model.ModelManager;
import com.pelvania.signal.mvp.model.SpeedTestModel;
import com.pelvania.signal.mvp.model.SpeedTestTask;
import com.pelvania.signal.mvp.view.CloudLiftListener;
import com.pelvania.signal.mvp.view.TestSpeedRelativeLayout;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.utils.ThreadPool;

/**
 * Home screen: shows the connected network, measures the download speed, then lifts the cloud
 * that holds the boost button.
 */
public class TestSpeedPresenter extends BasePresenter<TestSpeedRelativeLayout>
        implements SpeedTestModel.Listener, WifiEventDispatcher.WifiEventListener {

    @Override
    public void attachView(TestSpeedRelativeLayout view) {
        super.attachView(view);
        showSsid();
        WifiEventDispatcher.getInstance().addListener(this);
        SpeedTestModel model = ModelManager.getInstance().getSpeedTestModel();
        model.listener = this;
        // Results are cleared and running is set before the task is submitted, so the task starts
        // on an empty list and its download loop does not stop at once.
        model.results.clear();
        model.running = true;
        ThreadPool.execute(new SpeedTestTask(model));
    }

    private void showSsid() {
        TestSpeedRelativeLayout view = viewRef.get();
        if (view != null) {
            WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            // A missing connection and the system's unknown SSID both show as null. Otherwise the
            // surrounding quotes are removed.
            String ssid = info == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID()) ? null : info.getSSID();
            view.setCurrentSsid(ssid == null ? null : ssid.replace("\"", ""));
        }
    }

    @Override
    public void onWifiEvent(Intent intent) {
        // Every forwarded WiFi broadcast rereads the SSID, whatever the intent's action.
        showSsid();
    }

    @Override
    public void onSpeed(boolean upload, double speed) {
        TestSpeedRelativeLayout view = viewRef.get();
        if (view != null && !upload) {
            view.updateSpeed(speed);
        }
    }

    @Override
    public void onTestEnd(boolean failed) {
        if (failed) {
            DelayedTaskUtils.showToast(R.string.speed_test_failed);
        }
        TestSpeedRelativeLayout view = viewRef.get();
        if (view != null) {
            view.isAnimating = true;
            // The pivot at the bottom (1f) keeps the base in place while the height grows to 1.6
            // times over 800 ms.
            Animation lift = new ScaleAnimation(1f, 1f, 1f, 1.6f, Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 1f);
            lift.setDuration(800);
            lift.setAnimationListener(new CloudLiftListener(view));
            view.cloudLayout.startAnimation(lift);
        }
    }
}
