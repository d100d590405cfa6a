/*
 * Lays out a native ad card. onFinishInflate looks up the icon, title, subtitle, media, rating bar
 * and default image children by id. setNativeAd hands those views to an AdViewBinder and fills the
 * rating bar itself. A null binder hides the card with INVISIBLE rather than GONE. setPresenter
 * does nothing.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.pelvania.ads.AdViewBinder;
import com.pelvania.ads.nativead.facebook.FacebookNativeAd;
import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.base.mvp.view.BaseView;

public class FacebookAdLinearLayoutTwo extends LinearLayout implements BaseView {

    private ImageView adIconView;
    private TextView titleView;
    private TextView subtitleView;
    private MediaView mediaView;
    private RatingBar ratingBar;
    private ImageView defaultImageView;

    public FacebookAdLinearLayoutTwo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The view fields stay null until inflation finishes, so setNativeAd must not be called before
     * this.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        defaultImageView = (ImageView) findViewById(R.id.iv_default);
        adIconView = (ImageView) findViewById(R.id.iv_ad_icon);
        ratingBar = (RatingBar) findViewById(R.id.recommend_item_rating_bar);
        titleView = (TextView) findViewById(R.id.tv_title_name);
        mediaView = (MediaView) findViewById(R.id.recommend_media_view);
        subtitleView = (TextView) findViewById(R.id.tv_subtitle_name);
    }

    @Override
    public void setPresenter(BasePresenter presenter) {

    }

    public View getView() {
        return this;
    }

    public void setNativeAd(AdViewBinder adViewBinder) {
        if (adViewBinder != null) {
            setVisibility(VISIBLE);
            // Binding an ad shows the media view in place of the default image.
            mediaView.setVisibility(VISIBLE);
            defaultImageView.setVisibility(GONE);
            adViewBinder.setContainer(this);
            adViewBinder.setTitleView(titleView);
            adViewBinder.setSubtitleView(subtitleView);
            adViewBinder.setMediaView(mediaView);
            adViewBinder.setIconView(adIconView);
            // Rating rules: for a FacebookNativeAd with a rating object, rating.a is used when
            // non-zero, and 4 is used when it is zero or reading it throws. A missing rating, or
            // any other binder type, gives 4.5. For example, rating.a of 0.0 shows 4 stars.
            if (adViewBinder instanceof FacebookNativeAd) {
                NativeAd.Rating rating = ((FacebookNativeAd) adViewBinder).getRating();
                // 如果上层rating 为null也设置为4.5
                if (rating != null) {
                    try {
                        double totalRating = rating.a;
                        if (0.0 != totalRating) {
                            ratingBar.setRating((float) totalRating);
                        } else {
                            ratingBar.setRating(4f);
                        }
                    } catch (Exception e) {
                        ratingBar.setRating(4f);
                    }
                } else {
                    ratingBar.setRating(4.5f);
                }
            } else {
                ratingBar.setRating(4.5f);
            }
        } else {
            // INVISIBLE hides the card but keeps its space in the parent, so the surrounding
            // layout does not shift.
            setVisibility(INVISIBLE);
        }
    }
}
