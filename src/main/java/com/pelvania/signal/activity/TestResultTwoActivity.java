/*
 * Shows the second result screen. start packs the type and test flag into the intent. onCreate
 * attaches a TestResultTwoPresenter to the layout, sets the presenter's placementId and fills
 * either the boost panel or the signal panel by type. It then clears pending DelayedTaskUtils
 * tasks, posts a TestResultTwoPresenter.ResultTask with no delay and scrolls the view to the top.
 * Each onResume hands the layout to a TestResultTwoPresenter.PresenterRunnable on ThreadPool.
 * getLayoutId names the layout for BaseBackActivity; onCreate here never calls setContentView.
 */
package com.pelvania.signal.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import bolts.a$1;

import com.pelvania.signal.R;
import com.pelvania.signal.base.activity.BaseBackActivity;
import com.pelvania.signal.manager.SpeedManager;
import com.pelvania.signal.mvp.presenter.TestResultTwoPresenter;
import com.pelvania.signal.mvp.view.ScrollToTopTask;
import com.pelvania.signal.mvp.view.TestResultTwoLinearLayout;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.utils.ThreadPool;

/**
 * 结果页
 */

public class TestResultTwoActivity extends BaseBackActivity {

    /**
     * Carries the same extras as the first result screen, without the raise ratio.
     */
    public static void start(Context context, boolean isTest, String type) {
        Intent intent = new Intent(context, TestResultTwoActivity.class);
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            ((Activity) context).overridePendingTransition(0, 0);
        }
        intent.putExtra("type", type);
        intent.putExtra("result_is_test", isTest);
        context.startActivity(intent);
    }

    /**
     * Kept as a field so that onResume can reach the layout again after onCreate.
     */
    private TestResultTwoPresenter presenter;

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            // The layout is read through viewRef on every resume, so a cleared reference simply
            // skips the runnable.
            TestResultTwoLinearLayout layout = presenter.viewRef.get();
            if (layout != null) {
                ThreadPool.execute(new TestResultTwoPresenter.PresenterRunnable(layout));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TestResultTwoLinearLayout layout = (TestResultTwoLinearLayout) findViewById(R.id.activity_test_result_two_layout);
        presenter = new TestResultTwoPresenter();
        presenter.attachView(layout);
        String type = getIntent().getStringExtra("type");
        boolean isTest = getIntent().getBooleanExtra("result_is_test", false);
        TestResultTwoLinearLayout testResultTwoLinearLayout = presenter.viewRef.get();
        if (testResultTwoLinearLayout != null) {
            if (type.equals("booster")) {
                // Each type stores its own placementId on the presenter before ResultTask is
                // posted with it.
                presenter.placementId = "YOUR_BOOSTER_PLACEMENT_ID";
                testResultTwoLinearLayout.boostLayout.setVisibility(View.VISIBLE);
                testResultTwoLinearLayout.signalView.setVisibility(View.GONE);
                testResultTwoLinearLayout.setResultHint(a$1.b_3.getString(R.string.booster_result_two_hint));
                // A speed of zero or NaN skips the speed text and the meter.
                if (SpeedManager.getInstance().speedValue != 0 && !Double.isNaN(SpeedManager.getInstance().speedValue)) {
                    testResultTwoLinearLayout.setSpeed(SpeedManager.getInstance().getSpeedText());
                    // 当前测试速度写入
                    double speedMeterValue = SpeedManager.getInstance().speedValue;
                    testResultTwoLinearLayout.meter.setValue(speedMeterValue);
                }
                // A test run hides the item list; a normal booster run shows it.
                if (isTest) {
                    testResultTwoLinearLayout.hideItemLayout();
                } else {
                    testResultTwoLinearLayout.itemLayout.setVisibility(View.VISIBLE);
                }
            } else if (type.equals("signal")) {
                presenter.placementId = "YOUR_SIGNAL_PLACEMENT_ID";
                // The signal branch hides the item list whatever the test flag says.
                testResultTwoLinearLayout.hideItemLayout();
                String signalFinish4G = a$1.b_3.getString(R.string.signal_enhancement_result_hint_two);
                String signalFinish = a$1.b_3.getString(R.string.signal_enhancement_result_hint);
                SpannableString spannableString = new SpannableString(signalFinish);
                // The span is built here rather than with a presenter helper: "100%" gets an
                // absolute size from a$1.a(context, 22f) and the primary dark colour. If the hint
                // has no "100%", indexOf returns -1 and the text stays unstyled; for a start of
                // 10, end is 14, covering exactly those four characters.
                int start = signalFinish.indexOf("100%");
                if (-1 != start) {
                    int end = start + "100%".length();
                    spannableString.setSpan(new AbsoluteSizeSpan((int) a$1.a(presenter.context, 22f)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The colour span uses SPAN_EXCLUSIVE_INCLUSIVE, so text inserted right at its
                    // end would take the colour too; the size span excludes its end.
                    spannableString.setSpan(new ForegroundColorSpan(presenter.context.getResources().getColor(R.color.colorPrimaryDark)), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                }
                testResultTwoLinearLayout.boostLayout.setVisibility(View.GONE);
                testResultTwoLinearLayout.signalView.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(spannableString)) {
                    testResultTwoLinearLayout.finishHintOne.setText(spannableString);
                } else {
                    testResultTwoLinearLayout.finishHintOne.setText("");
                }
                if (!TextUtils.isEmpty(signalFinish4G)) {
                    testResultTwoLinearLayout.finishHintTwo.setText(signalFinish4G);
                } else {
                    testResultTwoLinearLayout.finishHintTwo.setText("");
                }
                testResultTwoLinearLayout.setResultHint(a$1.b_3.getString(R.string.signal_result_two_hint));
            }
            // The clear comes before the post, so the ResultTask added here is not itself removed.
            DelayedTaskUtils.clearAll();
            DelayedTaskUtils.postDelayed(new TestResultTwoPresenter.ResultTask(presenter, testResultTwoLinearLayout), 0);

            // View.post defers the scroll to the UI thread's queue, after onCreate finishes; a
            // missing scrollView skips it.
            if (testResultTwoLinearLayout.scrollView != null) {
                testResultTwoLinearLayout.scrollView.post(new ScrollToTopTask(testResultTwoLinearLayout));
            }
        }

    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_result_two_layout;
    }

    @Override
    protected final int getOptionalLayoutId() {
        // Returns 0 for the optional layout id of this screen.
        return 0;
    }

}
