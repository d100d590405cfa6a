/*
 * Result page view that shows a measured speed on a meter, with a hint text and a back button.
 * onFinishInflate finds the children, makes the meter background transparent and wires the back
 * button. setPresenter must receive a TestResultOnePresenter, whose viewRef the back click reads.
 * setSpeed and setSpeedHint fill the texts, and the other views are left public.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.a$1;

import com.pelvania.componet.MeterView;
import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.mvp.presenter.TestResultOnePresenter;

public class TestResultOneRelativeLayout extends RelativeLayout implements BaseView {

    /**
     * Fields are null until onFinishInflate has run.
     */
    private ImageView backButton;
    public LinearLayout speedLayout;
    public MeterView speedMeter;
    private TextView speedText;
    private TextView speedHintText;
    public RelativeLayout signalView;
    TestResultOnePresenter presenter;
    public TextView finishHintOne;
    public TextView finishHintTwo;

    public TestResultOneRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        backButton = (ImageView) findViewById(R.id.iv_actionbar_back);
        speedLayout = (LinearLayout) findViewById(R.id.test_result_one_speed_view);
        speedMeter = (MeterView) findViewById(R.id.test_result_one_speed_meter);
        speedText = (TextView) findViewById(R.id.test_result_one_speed);
        speedHintText = (TextView) findViewById(R.id.test_result_one_speed_hint);
        signalView = (RelativeLayout) findViewById(R.id.test_result_signal_view);
        finishHintOne = (TextView) findViewById(R.id.test_result_one_finish_hint_one);
        finishHintTwo = (TextView) findViewById(R.id.test_result_one_finish_hint_two);

        speedMeter.setBackgroundColor(Color.TRANSPARENT);

        // The presenter is read at click time, so setPresenter may be called after inflation.
        backButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no presenter, or when viewRef.get() returns null, the back click does
                // nothing.
                if (presenter != null) {
                    TestResultOneRelativeLayout layout = presenter.viewRef.get();
                    if (layout != null) {
                        a$1.a(layout).finish();
                    }
                }
            }
        });
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // TestResultOnePresenter.
        this.presenter = (TestResultOnePresenter) presenter;
    }

    public void setSpeedHint(CharSequence speedHint) {
        // A null or empty hint clears the text, so an earlier hint does not stay on screen.
        if (!TextUtils.isEmpty(speedHint)) {
            speedHintText.setText(speedHint);
        } else {
            speedHintText.setText("");
        }
    }

    public View getView() {
        return this;
    }

    public void setSpeed(String speed) {
        // The string is shown exactly as given; any formatting is up to the caller.
        speedText.setText(speed);
    }
}
