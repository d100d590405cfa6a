package com.pelvania.signal.activity;

import android.app.Activity;
import android.os.Bundle;

import com.pelvania.signal.R;
import com.pelvania.signal.mvp.presenter.TestSpeedPresenter;
import com.pelvania.signal.mvp.view.TestSpeedRelativeLayout;

/**
 * The launcher: the home screen, which measures the speed and offers the boost.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_layout);
        TestSpeedRelativeLayout layout = (TestSpeedRelativeLayout) findViewById(R.id.test_speed_layout);
        new TestSpeedPresenter().attachView(layout);
    }
}
