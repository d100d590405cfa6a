/*
 * Opens the speed test screen. The two getters give BaseActivity its layout and title ids.
 * onCreate attaches a new SpeedTestPresenter to the SpeedTestView found in that layout.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseActivity;
import com.pelvania.signal.mvp.presenter.SpeedTestPresenter;
import com.pelvania.signal.mvp.view.SpeedTestView;

public class SpeedTestActivity extends BaseActivity {
    @Override
    protected final int getLayoutResId() {
        return R.layout.speed_test_layout;
    }

    @Override
    protected final int getTitleResId() {
        return R.string.speed_test;
    }

    public static void start(Activity activity) {
        // Both branches build the same Intent; the second only adds FLAG_ACTIVITY_NEW_TASK.
        Intent intent;
        if (activity instanceof Activity) {
            intent = new Intent(activity, SpeedTestActivity.class);
        } else {
            intent = new Intent(activity, SpeedTestActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The cast requires the view with id speed_test_layout_container in speed_test_layout to
        // be a SpeedTestView.
        final SpeedTestView view = ((SpeedTestView) findViewById(R.id.speed_test_layout_container));
        final SpeedTestPresenter speedTestPresenter = new SpeedTestPresenter();
        // No field of the activity keeps the presenter; it is only reachable through what
        // attachView records.
        speedTestPresenter.attachView(view);
    }
}
