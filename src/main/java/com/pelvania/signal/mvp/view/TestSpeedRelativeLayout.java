/*
 * Speed test view. It shows the network name and a live speed on a meter. After the cloud
 * animation, it shows a boost button with an estimate tip. onFinishInflate finds the children and
 * wires the boost button to log an event and start WiFiBoostActivity. It also builds the tip once
 * with a random percent whose number gets its own size and colour. updateSpeed pushes each reading
 * to the meter and the text. CloudLiftListener changes isAnimating, hintText, boostButton,
 * boostTipsText and cloudLayout.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.a$1;

import com.pelvania.componet.MeterView;
import com.pelvania.signal.R;
import com.pelvania.signal.activity.WiFiBoostActivity;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.manager.EventManager;
import com.pelvania.signal.mvp.presenter.TestSpeedPresenter;

import java.util.Random;

public class TestSpeedRelativeLayout extends RelativeLayout implements BaseView {

    private TestSpeedPresenter presenter;
    private TextView ssidText;
    private TextView speedText;
    TextView hintText;
    private MeterView meterView;
    public TextView boostButton;
    public RelativeLayout cloudLayout;
    TextView boostTipsText;
    /**
     * Bounds of the random estimate shown in the tip.
     */
    private int maxPercent = 30;
    private int minPercent = 20;
    /**
     * Cleared by CloudLiftListener when the cloud animation ends.
     */
    public boolean isAnimating = false;

    public TestSpeedRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ssidText = (TextView) findViewById(R.id.test_speed_layout_ssid);
        speedText = (TextView) findViewById(R.id.test_speed_layout_speed);
        hintText = (TextView) findViewById(R.id.test_speed_layout_hint);
        meterView = (MeterView) findViewById(R.id.test_speed_layout_meter_view);
        // Fully transparent, with every ARGB channel at 0, so the meter shows what lies behind it.
        meterView.setBackgroundColor(Color.parseColor("#00000000"));
        boostButton = (TextView) findViewById(R.id.test_speed_layout_boost);
        cloudLayout = (RelativeLayout) findViewById(R.id.test_speed_layout_cloud);

        boostButton.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // With no presenter set, the click does nothing.
                if (presenter != null) {
                    EventManager.logEvent("btn_go_boosting_click");
                    WiFiBoostActivity.start(presenter.context);
                }
            }
        });

        // Visible during the test; CloudLiftListener hides it when the cloud animation ends.
        hintText.setVisibility(View.VISIBLE);
        boostTipsText = (TextView) findViewById(R.id.test_speed_layout_boost_tips);
        Random random = new Random();
        // nextInt(30) gives 0 to 29. Taking % 11 gives 0 to 10, and adding 20 gives 20 to 30
        // inclusive. For example, 25 % 11 = 3 gives 23.
        int percent = (random.nextInt(maxPercent) % (maxPercent - minPercent + 1) + minPercent);
        String boostTips = a$1.a(R.string.estimate_boost_result_tip, new Object[]{percent + "%"});
        String percentSpan = percent + "%";
        SpannableString spannableString = new SpannableString(boostTips);
        // The span is placed only where the text contains the same percent, such as "23%". If it
        // is not found, pos is -1 and the tip is shown without spans.
        int pos = boostTips.indexOf(percentSpan);
        if (-1 != pos) {
            int end = pos + percentSpan.length();
            AbsoluteSizeSpan ass = new AbsoluteSizeSpan((int) a$1.a(getContext(), 12.0F));
            spannableString.setSpan(ass, pos, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            int color = getContext().getResources().getColor(R.color.test_speed_view_percent_color);
            ForegroundColorSpan fcs = new ForegroundColorSpan(color);
            // A SpannableString's text cannot change, so the different span flags on these two
            // spans make no difference here.
            spannableString.setSpan(fcs, pos, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        boostTipsText.setText(spannableString);

    }

    public void setCurrentSsid(String ssid) {
        // A null or empty name hides the text with GONE instead of showing a blank line.
        if (!TextUtils.isEmpty(ssid)) {
            ssidText.setText(ssid);
            ssidText.setVisibility(View.VISIBLE);
        } else {
            ssidText.setVisibility(View.GONE);
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a TestSpeedPresenter.
        this.presenter = (TestSpeedPresenter) presenter;
    }

    public final void updateSpeed(double speed) {
        // The meter gets the raw value, while the text shows that value as converted by the
        // helper.
        meterView.setValue(speed);
        speedText.setText(a$1.a(speed));
    }

    public View getView() {
        return this;
    }
}
