/*
 * Second result page: a scrollable view with a speed meter, a hint text, a signal item and two
 * native ad slots. onFinishInflate finds every child and wires the item click. That click logs an
 * event and opens SignalStrengthActivity with the presenter's context. setFacebookAd1 and
 * setFacebookAd2 each show their slot when given a binder. Otherwise they hide the slot and show a
 * placeholder view that both share. The public views such as scrollView are reached from outside,
 * for example by ScrollToTopTask.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.pelvania.ads.AdViewBinder;
import com.pelvania.componet.MeterView;
import com.pelvania.signal.R;
import com.pelvania.signal.activity.SignalStrengthActivity;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.manager.EventManager;
import com.pelvania.signal.mvp.presenter.TestResultTwoPresenter;

public class TestResultTwoLinearLayout extends LinearLayout implements BaseView {

    public MeterView meter;
    public RelativeLayout itemLayout;
    private TextView speedText;
    public RelativeLayout signalView;
    public FrameLayout boostLayout;
    private TextView resultHintText;
    /**
     * Set through setPresenter. The item click reads its context and does nothing while it is
     * null.
     */
    TestResultTwoPresenter presenter;
    public ScrollView scrollView;
    private View placeholderView;
    public TextView finishHintOne;
    public TextView finishHintTwo;
    private FacebookAdLinearLayout adLayout;
    private FacebookAdLinearLayoutTwo adLayoutTwo;

    public TestResultTwoLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        meter = (MeterView) findViewById(R.id.boost_result__meter);
        // Transparent, so the meter shows the page background.
        meter.setBackgroundColor(Color.TRANSPARENT);
        speedText = (TextView) findViewById(R.id.boost_result_speed);
        boostLayout = (FrameLayout) findViewById(R.id.test_result_two_boost_layout);
        resultHintText = (TextView) findViewById(R.id.boost_result_hint);
        itemLayout = (RelativeLayout) findViewById(R.id.signal_item_layout);
        signalView = (RelativeLayout) findViewById(R.id.test_result_signal_view);
        finishHintOne = (TextView) findViewById(R.id.test_result_one_finish_hint_one);
        finishHintTwo = (TextView) findViewById(R.id.test_result_one_finish_hint_two);
        scrollView = (ScrollView) findViewById(R.id.test_result_two_scrollview);
        placeholderView = findViewById(R.id.view_placeholder);
        adLayout = (FacebookAdLinearLayout) findViewById(R.id.ll_ad);
        adLayoutTwo = (FacebookAdLinearLayoutTwo) findViewById(R.id.ll_ad_two);

        // The event is logged before the activity starts, so it is recorded on every click made
        // while a presenter is set.
        itemLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no presenter set, the click does nothing.
                if (presenter != null) {
                    EventManager.logEvent("boostresult_page_btn_optimize_signal_click");
                    SignalStrengthActivity.start(presenter.context);
                }
            }
        });
    }

    public void setResultHint(CharSequence resultHint) {
        // A null or empty hint hides the text with GONE, so the hint takes no space in the layout.
        if (!TextUtils.isEmpty(resultHint)) {
            resultHintText.setText(resultHint);
            resultHintText.setVisibility(View.VISIBLE);
        } else {
            resultHintText.setVisibility(View.GONE);
        }
    }

    public void setSpeed(String speed) {
        speedText.setText(speed);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a
        // TestResultTwoPresenter.
        this.presenter = (TestResultTwoPresenter) presenter;
    }

    public View getView() {
        return this;
    }

    public final void hideItemLayout(){
        // GONE removes the signal item from the layout, so the views below it move up.
        itemLayout.setVisibility(View.GONE);
    }

    /**
     * The placeholder is shared with setFacebookAd2, so its visibility is set by whichever of the
     * two calls runs last. For example, a binder here followed by null there leaves the
     * placeholder visible.
     */
    public void setFacebookAd1(AdViewBinder adViewBinder) {
        if (adViewBinder == null) {
            placeholderView.setVisibility(View.VISIBLE);
            adLayout.setVisibility(View.GONE);
        } else {
            adLayout.setVisibility(View.VISIBLE);
            // The slot is made visible before the binder is handed to it.
            adLayout.setNativeAd(adViewBinder);
            placeholderView.setVisibility(View.GONE);
        }
    }

    public void setFacebookAd2(AdViewBinder adViewBinder) {
        // Same rule as setFacebookAd1, but for the second slot.
        if (adViewBinder == null) {
            adLayoutTwo.setVisibility(View.GONE);
            placeholderView.setVisibility(View.VISIBLE);
        } else {
            adLayoutTwo.setVisibility(View.VISIBLE);
            adLayoutTwo.setNativeAd(adViewBinder);
            placeholderView.setVisibility(View.GONE);
        }
    }

}
