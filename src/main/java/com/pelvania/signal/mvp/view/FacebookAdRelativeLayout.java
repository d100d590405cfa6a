/*
 * Shows one Facebook native ad as a card. onFinishInflate looks up the title, subhead, icon and
 * install views, and setFacebookNativeAd fills them from the ad and registers the card for the
 * ad's click handling. A null ad hides the card instead. setFacebookNativeAd needs inflation to
 * have finished first, because the child view fields are null until then. The presenter hook does
 * nothing.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.view.BaseView;

public class FacebookAdRelativeLayout extends RelativeLayout implements BaseView {
    private TextView mainTitleView;
    private TextView subheadView;
    private TextView installTextView;
    private ImageView iconView;

    public FacebookAdRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        this.mainTitleView = (TextView) this.findViewById(R.id.facebook_ad_main_title);
        this.subheadView = (TextView) this.findViewById(R.id.facebook_ad_subhead);
        iconView = (ImageView) this.findViewById(R.id.facebook_ad_title_icon);
        installTextView = (TextView) this.findViewById(R.id.facebook_ad_tv_install);
    }

    public void setFacebookNativeAd(com.facebook.ads.NativeAd nativeAd) {
        // A non-null ad makes the card visible again, so one instance can be reused after a null
        // ad has hidden it.
        if (nativeAd != null) {
            setVisibility(VISIBLE);
            mainTitleView.setText(nativeAd.d());
            installTextView.setText(nativeAd.g());
            subheadView.setText(nativeAd.e());

            // Download and display the ad icon.
            com.facebook.ads.NativeAd.downloadAndDisplayImage(nativeAd.b(), iconView);
            // Registering a touch listener to the native ads
            nativeAd.registerViewForInteraction(this);
        } else {
            // GONE, not INVISIBLE, so the hidden card takes up no space in its parent.
            setVisibility(GONE);
        }
    }

    @Override
    public void setPresenter(com.pelvania.signal.base.mvp.presenter.BasePresenter presenter) {

    }

    public View getView() {
        return this;
    }
}
