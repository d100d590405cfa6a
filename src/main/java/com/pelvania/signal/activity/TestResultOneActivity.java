/*
 * Shows the first result screen after a booster or signal run. start packs the run type, a test
 * flag and a raise ratio into the intent. onCreate attaches a TestResultOnePresenter to the
 * inflated layout, reads those extras back and switches the layout between a speed panel and a
 * signal panel by type. It then schedules a TestResultOnePresenter.ResultRunnable through
 * DelayedTaskUtils three seconds later, with the same presenter, flag, type and layout.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;

import bolts.a$1;

import com.pelvania.signal.R;
import com.pelvania.signal.manager.SpeedManager;
import com.pelvania.signal.mvp.presenter.TestResultOnePresenter;
import com.pelvania.signal.mvp.view.TestResultOneRelativeLayout;
import com.pelvania.signal.utils.DelayedTaskUtils;

import java.text.DecimalFormat;

public class TestResultOneActivity extends Activity {

    /**
     * maxPer is a fraction: onCreate multiplies it by 100 for the hint, so 0.3 is shown as "30%".
     */
    public static void start(Context context, boolean isTest, String type, double maxPer) {
        Intent intent = new Intent(context, TestResultOneActivity.class);
        // A non-activity context such as a service needs FLAG_ACTIVITY_NEW_TASK to start an
        // activity; an activity context instead has its pending transition overridden with no
        // animations.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        // These extra keys must match the ones onCreate reads back.
        intent.putExtra("type", type);
        intent.putExtra("result_is_test", isTest);
        intent.putExtra("raise_speed", maxPer);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result_one_layout);

        TestResultOneRelativeLayout layout = (TestResultOneRelativeLayout) findViewById(R.id.activity_test_result_one_layout);
        TestResultOnePresenter presenter = new TestResultOnePresenter();
        presenter.attachView(layout);
        // A launch must carry the "type" extra, since equals is called on it directly below.
        String type = getIntent().getStringExtra("type");
        double maxPer = getIntent().getDoubleExtra("raise_speed", 0d);
        boolean isResultTest = getIntent().getBooleanExtra("result_is_test", false);
        // The presenter holds the layout through viewRef. All the work below runs only while
        // that reference is still set.
        TestResultOneRelativeLayout testResultOneRelativeLayout = presenter.viewRef.get();
        if (testResultOneRelativeLayout != null) {
            // A type other than "booster" or "signal" leaves both panels as inflated but still
            // schedules the result runnable.
            if (type.equals("booster")) {
                testResultOneRelativeLayout.speedLayout.setVisibility(View.VISIBLE);
                testResultOneRelativeLayout.signalView.setVisibility(View.GONE);
                // A speed of 0 or NaN leaves the speed text and meter untouched.
                if (SpeedManager.getInstance().speedValue != 0 && !Double.isNaN(SpeedManager.getInstance().speedValue)) {
                    testResultOneRelativeLayout.setSpeed(SpeedManager.getInstance().getSpeedText());
                    // 当前测试速度写入
                    double speedMeterValue = SpeedManager.getInstance().speedValue;
                    testResultOneRelativeLayout.speedMeter.setValue(speedMeterValue);
                }
                // "#.##" keeps at most two decimals and drops trailing zeros: maxPer 0.3 gives
                // about 30.000000000000004, formatted as "30"; 0.1234 gives "12.34".
                double value = maxPer * 100;
                DecimalFormat decimalFormat = new DecimalFormat("#.##");
                String maxText = decimalFormat.format(value);
                SpannableString spannableString;
                // A repeat test highlights a fixed "100%" in its hint; otherwise the formatted
                // maxText plus "%" is inserted into the hint and that same text is highlighted.
                if (isResultTest) {
                    spannableString = presenter.highlightText(a$1.b_3.getString(R.string.booster_promote_result_repeat_hint), "100%", R.color.result_page_stroke_color);
                } else {
                    spannableString = presenter.highlightText(a$1.a(R.string.booster_promote_result_hint_one, new Object[]{maxText + "%"}), maxText + "%",
                            R.color.result_page_stroke_color);
                }
                testResultOneRelativeLayout.setSpeedHint(spannableString);
            } else if (type.equals("signal")) {
                String signalFinish4G = a$1.b_3.getString(R.string.signal_enhancement_result_hint_two);
                SpannableString signalFinishStr = presenter.highlightText(a$1.b_3.getString(R.string.signal_enhancement_result_hint), "100%", R.color.colorPrimaryDark);
                testResultOneRelativeLayout.speedLayout.setVisibility(View.GONE);
                testResultOneRelativeLayout.signalView.setVisibility(View.VISIBLE);
                // An empty result is replaced by an empty string, so the hint view is always
                // overwritten and never keeps earlier text.
                if (!TextUtils.isEmpty(signalFinishStr)) {
                    testResultOneRelativeLayout.finishHintOne.setText(signalFinishStr);
                } else {
                    testResultOneRelativeLayout.finishHintOne.setText("");
                }
                if (!TextUtils.isEmpty(signalFinish4G)) {
                    testResultOneRelativeLayout.finishHintTwo.setText(signalFinish4G);
                } else {
                    testResultOneRelativeLayout.finishHintTwo.setText("");
                }
            }
            // The layout is passed directly rather than through viewRef, so the runnable still
            // holds it when it fires 3000 ms later.
            DelayedTaskUtils.postDelayed(new TestResultOnePresenter.ResultRunnable(presenter, isResultTest, type, testResultOneRelativeLayout), 3000L);
        }
    }

}
