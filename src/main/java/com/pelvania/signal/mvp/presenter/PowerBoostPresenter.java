/*
 * Drives the power boost screen. start switches the activity to its content view, restarts the
 * WiFi animation clock, prepares a grayscale filter and calls boostNext. Each boostNext step pops
 * in the icon of the first remaining app. When that animation's delayed listener fires, the step
 * stops the app's process if a killer is set, removes the app, refreshes the adapter and recurses,
 * so apps shrinks by one per step. An empty list restarts the clean activity with its finish
 * animation.
 */
package com.pelvania.signal.mvp.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.common.utils.CommonUtils;
import com.pelvania.signal.R;
import com.pelvania.signal.activity.PowerBoostCleanActivity;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.mvp.presenter.adapter.BoostAppsAdapter;
import com.pelvania.signal.mvp.view.DelayedAnimationListener;
import com.pelvania.signal.mvp.view.WiFiPowerBoostAnimationView;

import java.util.ArrayList;

/**
 * Power boost: stops the apps one by one, each with its icon's animation, then asks the clean page
 * to finish.
 */
public class PowerBoostPresenter extends BasePresenter<WiFiPowerBoostAnimationView> {
    public PowerBoostCleanActivity activity;
    public ArrayList<AppInfo> apps;
    public BoostAppsAdapter adapter;

    public void start() {
        activity.setContentView(activity.contentView);
        WiFiPowerBoostAnimationView view = viewRef.get();
        if (view != null) {
            // Setting both fields to the same instant restarts the animation clock before the
            // redraw.
            view.wifiAnimView.animStartTime = System.currentTimeMillis();
            view.wifiAnimView.currentTime = view.wifiAnimView.animStartTime;
            view.wifiAnimView.invalidate();
            ColorMatrix matrix = new ColorMatrix();
            // Saturation 0 makes the filter draw in shades of gray.
            matrix.setSaturation(0);
            view.grayFilter = new ColorMatrixColorFilter(matrix);
            view.setBoostText(activity.getString(R.string.stopping_app));
            boostNext();
        }
    }

    /** Animates the first app left in the list; at the end it is stopped and dropped. */
    private void boostNext() {
        final WiFiPowerBoostAnimationView view = viewRef.get();
        if (view == null) {
            return;
        }
        // This also ends the boost at once when no app was listed at all.
        if (apps.isEmpty()) {
            PowerBoostCleanActivity.startWithFinishAnimation(activity);
            return;
        }
        final AppInfo app = apps.get(0);
        view.setCleanAppDrawable(app.Icon);
        view.setBoostAppName(app.AppName);
        // Clears any filter left on the shared icon view, so each new app starts in colour.
        view.cleanAppIcon.setColorFilter(null);
        AnimatorSet popIn = new AnimatorSet();
        popIn.setDuration(300L);
        popIn.playTogether(ObjectAnimator.ofFloat(view.cleanAppIcon, "alpha", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(view.cleanAppIcon, "scaleX", 0.0F, 1.0F),
                ObjectAnimator.ofFloat(view.cleanAppIcon, "scaleY", 0.0F, 1.0F));
        popIn.addListener(new DelayedAnimationListener(view, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (CommonUtils.processKiller != null) {
                    CommonUtils.processKiller.killProcess(app.PackageName);
                }
                // The app is removed before recursing, so the next call's apps.get(0) is the
                // following app and the recursion stops when the list is empty.
                apps.remove(app);
                adapter.notifyDataSetChanged();
                boostNext();
            }
        }));
        popIn.start();
    }
}
