/*
 * Runs the speed test screen. After inflation it styles the MeterView and wires one button that
 * switches between starting and cancelling a test. Starting clears the shared SpeedTestModel's
 * results, marks the model running and runs a SpeedTestTask on the ThreadPool. Cancelling stops
 * the model. Both paths keep presenter.isTesting, the button text and the button tag in step.
 * Clicks do nothing until setPresenter has stored a presenter. animateMeter and the three text
 * setters let a caller show results.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.common.utils.CommonUtils;
import com.pelvania.componet.MeterView;
import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.manager.EventManager;
import com.pelvania.signal.mvp.model.ModelManager;
import com.pelvania.signal.mvp.model.SpeedTestModel;
import com.pelvania.signal.mvp.model.SpeedTestTask;
import com.pelvania.signal.mvp.presenter.SpeedTestPresenter;
import com.pelvania.signal.utils.ThreadPool;

public class SpeedTestView extends LinearLayout implements BaseView {
    private MeterView meterView;
    private TextView downloadTextView;
    private TextView uploadTextView;
    private TextView testButton;
    private SpeedTestPresenter presenter;
    private TextView meterDownloadTextView;

    public SpeedTestView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.meterView = (MeterView) this.findViewById(R.id.speed_layout_meter);
        this.downloadTextView = (TextView) this.findViewById(R.id.speed_test_layout_download_txt);
        this.uploadTextView = (TextView) this.findViewById(R.id.speed_test_layout_upload_txt);
        this.testButton = (TextView) this.findViewById(R.id.speed_test_layout_testbtn);
        this.meterDownloadTextView = (TextView) this.findViewById(R.id.speed_test_layout_download_speed_txt);

        // Stroke width is 3 dp turned into pixels. Text size is 10 sp, found by multiplying by
        // scaledDensity, so it follows the user's font scale; for example 10 × 2.0 gives 20 px.
        meterView.setUnitStrokeWidth(CommonUtils.dpToPx(getContext(), 3.0F));
        meterView.setUnitTextSize(getContext().getResources().getDisplayMetrics().scaledDensity * 10.0F);
        meterView.setPointAngle(0.0F);
        meterView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        testButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds whether a test is currently running.
                Boolean isCancel = (Boolean) v.getTag();
                if (presenter != null) {
                    // A null tag, as on the first click, counts as not running, so the first press
                    // starts a test.
                    if (isCancel != null && isCancel) {
                        EventManager.logEvent("btn_cancel_click");
                        presenter.isTesting = false;
                        // Cancelling stops the model but leaves its results as they are; they are
                        // cleared only when the next test starts.
                        ModelManager.getInstance().getSpeedTestModel().stop();
                        testButton.setText(R.string.start_test);
                        v.setTag(new Boolean(false));
                    } else {
                        EventManager.logEvent("btn_start_test_click ");
                        SpeedTestModel speedTestModel = ModelManager.getInstance().getSpeedTestModel();
                        // Results are cleared and running is set before the task is queued, so the
                        // new run starts from an empty list.
                        speedTestModel.results.clear();
                        speedTestModel.running = true;
                        ThreadPool.execute(new SpeedTestTask(speedTestModel));
                        presenter.isTesting = true;
                        testButton.setText(R.string.cancel);
                        v.setTag(new Boolean(true));
                    }
                }
            }
        });

    }

    @Override
    public void setPresenter(com.pelvania.signal.base.mvp.presenter.BasePresenter presenter) {
        if (presenter != null) {
            // A null presenter is ignored, so any earlier one stays in place; any type other than
            // SpeedTestPresenter throws ClassCastException.
            this.presenter = (SpeedTestPresenter) presenter;
        }
    }

    public View getView() {
        return this;
    }

    /**
     * Resets the meter, then queues one stone that moves the needle to speed over 1000 ms.
     * postInvalidate, unlike invalidate, may be called from a thread other than the UI thread.
     */
    public final void animateMeter(float speed) {
        MeterView.Stone stone = new MeterView.Stone();
        stone.duration = 1000L;
        stone.value = speed;
        meterView.reset();
        meterView.stoneQueue.stones.add(stone);
        meterView.postInvalidate();
    }

    public void setUploadText(final String str) {
        uploadTextView.setText(str);
    }

    public void setDownloadText(final String str) {
        downloadTextView.setText(str);
    }

    public void setMeterDownloadText(final String str) {
        meterDownloadTextView.setText(str);
    }
}
