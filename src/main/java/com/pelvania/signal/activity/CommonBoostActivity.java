/*
 * Shows up to three app icons, animates them flying away, and kills the listed apps' processes. A
 * caller passes the app list through start, which parks it in a static field. onCreate takes the
 * list, hands it to a CommonBoostPresenter attached to the layout's WiFiCommonBoostView, and adds
 * the icons to that view. Half a second later a posted task builds one animation per child icon
 * and hooks the presenter's finish listener to the first. It then asks CommonUtils.processKiller
 * to kill each listed package.
 */
package com.pelvania.signal.activity;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.common.utils.CommonUtils;
import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseActivity;
import com.pelvania.signal.mvp.model.pojo.AppInfo;
import com.pelvania.signal.mvp.presenter.CommonBoostFinishListener;
import com.pelvania.signal.mvp.presenter.CommonBoostPresenter;
import com.pelvania.signal.mvp.view.SaturatingLeftShiftListener;
import com.pelvania.signal.mvp.view.TopShiftListener;
import com.pelvania.signal.mvp.view.WiFiCommonBoostView;
import com.pelvania.signal.utils.DelayedTaskUtils;

import java.util.ArrayList;

public class CommonBoostActivity extends BaseActivity {
    /**
     * Hand-off slot between start and onCreate, so the list travels by reference rather than
     * inside the Intent.
     */
    private static ArrayList<AppInfo> pendingApps;

    private ArrayList<AppInfo> apps;

    @Override
    protected final int getLayoutResId() {
        return R.layout.wifi_common_boost_layout;
    }

    @Override
    protected final int getTitleResId() {
        return R.string.wifi_boost_activity_title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final CommonBoostPresenter boostPresenter = new CommonBoostPresenter();
        final WiFiCommonBoostView view = (WiFiCommonBoostView) findViewById(R.id.wifi_common_boost_activity);
        boostPresenter.attachView(view);
        apps = pendingApps;
        // Clearing the slot after reading means a later launch through start with a null list
        // arrives with apps null, so it shows no icons and kills nothing.
        pendingApps = null;
        if (apps != null) {
            if (!CommonUtils.isEmpty(apps)) {
                boostPresenter.apps = apps;
                WiFiCommonBoostView boostView = boostPresenter.viewRef.get();
                if (boostView != null) {
                    // show at most the first three app icons
                    for (int i = 0; i < apps.size() && i <= 2; i++) {
                        ImageView iconView = new ImageView(boostView.getContext());
                        // newDrawable builds a separate Drawable from the icon's shared constant
                        // state, so each ImageView gets its own instance instead of the AppInfo's
                        // object.
                        iconView.setImageDrawable(apps.get(i).Icon.getConstantState().newDrawable());
                        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                        params.gravity = Gravity.CENTER;
                        boostView.addView(iconView, params);
                    }
                }
            }
        }
        // Both the animation and the process kills run inside this task, so the kills also wait
        // the 500 ms.
        DelayedTaskUtils.postDelayed(new Runnable() {
            @Override
            public final void run() {
                WiFiCommonBoostView boostView = boostPresenter.viewRef.get();
                if (boostView != null) {
                    CommonBoostFinishListener finishListener = new CommonBoostFinishListener(boostView);
                    // Every child is cast to ImageView, so the view must hold only the icons added
                    // in onCreate or other ImageViews.
                    int childCount = boostView.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        ImageView child = (ImageView) boostView.getChildAt(index);
                        AnimatorSet set = new AnimatorSet();
                        // The set's duration is applied to each child animator, so each phase
                        // lasts 1000 ms and the whole sequence about 2000 ms.
                        set.setDuration(1000L);
                        int angle = 0;
                        int offsetX = 0;
                        int offsetY = -child.getHeight() / 2;
                        // Index 0 tilts clockwise and shifts right by half its width, index 2
                        // mirrors it, and index 1 only rises. For example, a 120 px icon at index
                        // 0 rotates to 30 degrees and moves to (60, -60).
                        if (index == 0) {
                            angle = 30;
                            offsetX = child.getWidth() / 2;
                        } else if (index == 2) {
                            angle = -30;
                            offsetX = -child.getWidth() / 2;
                        }
                        ObjectAnimator rotation = ObjectAnimator.ofFloat(child, "rotation", 0.0F, angle);
                        ObjectAnimator moveX = ObjectAnimator.ofFloat(child, "translationX",
                                0.0F, offsetX);
                        moveX.addListener(new SaturatingLeftShiftListener(child, offsetX));
                        ObjectAnimator moveY = ObjectAnimator.ofFloat(child, "translationY",
                                0.0F, offsetY);
                        moveY.addListener(new TopShiftListener(child, offsetY));
                        ObjectAnimator shrinkX = ObjectAnimator.ofFloat(child, "scaleX", 1.0F, 0.8F);
                        ObjectAnimator shrinkY = ObjectAnimator.ofFloat(child, "scaleY", 1.0F, 0.8F);
                        ObjectAnimator fadeOut = ObjectAnimator.ofFloat(child, "alpha", 1.0F, 0.0F);
                        ObjectAnimator vanishX = ObjectAnimator.ofFloat(child, "scaleX", 0.8F, 0.0F);
                        ObjectAnimator vanishY = ObjectAnimator.ofFloat(child, "scaleY", 0.8F, 0.0F);
                        // Targets -offsetX * 1.1 and minus half the container height (integer
                        // division). For example, offsetX 60 gives -66 px, and a 500 px container
                        // gives -250.
                        ObjectAnimator flyX = ObjectAnimator.ofFloat(child, "translationX",
                                0.0F, -offsetX * 1.1F);
                        ObjectAnimator flyY = ObjectAnimator.ofFloat(child, "translationY",
                                0.0F, -boostView.getHeight() / 2);
                        // Phase one runs these five together. The end of shrinkY starts fadeOut,
                        // and the five animators of phase two then run together.
                        set.play(rotation).with(moveX).with(moveY).with(shrinkX).with(shrinkY);
                        set.play(shrinkY).before(fadeOut);
                        set.play(fadeOut).with(flyX).with(flyY).with(vanishX).with(vanishY);
                        set.start();
                        // Only the first icon's set reports to the finish listener. All sets are
                        // started in the same loop with the same timing, so it ends alongside the
                        // others.
                        if (index == 0) {
                            set.addListener(finishListener);
                        }
                    }
                }
                // Runs even when the view is gone. apps is only set when the list was non-empty,
                // and each kill is skipped while no processKiller is installed.
                if (boostPresenter.apps != null) {
                    for (AppInfo info : boostPresenter.apps) {
                        if (CommonUtils.processKiller != null) {
                            CommonUtils.processKiller.killProcess(info.PackageName);
                        }
                    }
                }
            }
        }, 500L);
    }

    /**
     * A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity. Both branches
     * otherwise build the same Intent.
     */
    public static void start(Context context, ArrayList<AppInfo> apps) {
        Intent intent;
        if (context instanceof Activity) {
            intent = new Intent(context, CommonBoostActivity.class);
        } else {
            intent = new Intent(context, CommonBoostActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // A null list leaves pendingApps as it was rather than clearing it.
        if (apps != null) {
            pendingApps = apps;
        }
        context.startActivity(intent);
    }
}
