/*
 * Holds the power boost animation screen: the icon of the app being cleaned, an AnimatedWiFiView,
 * an app list and two lines of text. onFinishInflate finds these views, and the setters and getter
 * use them, so none of them may be called before inflation finishes. cleanAppIcon and grayFilter
 * are public, and DelayedAnimationListener and FadeOutListener read them directly to gray, shrink
 * and fade the icon.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.view.AnimatedWiFiView;

public class WiFiPowerBoostAnimationView extends FrameLayout implements BaseView {
    public ImageView cleanAppIcon;
    public AnimatedWiFiView wifiAnimView;
    /**
     * Starts as null and is not set in this class; DelayedAnimationListener applies whatever value
     * it holds when its delayed step runs.
     */
    public ColorMatrixColorFilter grayFilter;

    private RecyclerView appsRecyclerView;
    private TextView boostTipsTextView;
    private TextView boostAppNameTextView;

    public WiFiPowerBoostAnimationView(Context context) {
        super(context);
    }

    public WiFiPowerBoostAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPresenter(com.pelvania.signal.base.mvp.presenter.BasePresenter presenter) {

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        appsRecyclerView = (RecyclerView) findViewById(R.id.wifi_power_boost_layout_apps_recyclerview);
        cleanAppIcon = (ImageView) findViewById(R.id.wifi_power_boost_layout_clean_app);
        wifiAnimView = (AnimatedWiFiView) findViewById(R.id.wifi_power_boost_layout_wifi_anim);
        this.boostTipsTextView = (TextView) findViewById(R.id.wifi_boost_animation_layout_boost_tips);
        this.boostAppNameTextView = (TextView) findViewById(R.id.wifi_boost_animation_layout_boost_app_name);
    }

    public void setBoostText(final String str) {
        boostTipsTextView.setText(str);
    }

    public void setBoostAppName(final String str) {
        boostAppNameTextView.setText(str);
    }

    /**
     * Only the drawable changes. The alpha, scale and color filter left on the icon by an earlier
     * animation chain stay, so a caller that reruns the chain must reset them first.
     */
    public void setCleanAppDrawable(final Drawable drawable) {
        this.cleanAppIcon.setImageDrawable(drawable);
    }

    /**
     * Returns null until onFinishInflate has run.
     */
    public RecyclerView getAppsRecyclerView() {
        return appsRecyclerView;
    }

    public View getView() {
        return this;
    }
}
