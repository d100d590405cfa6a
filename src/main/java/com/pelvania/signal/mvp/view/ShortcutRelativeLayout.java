/*
 * View for the shortcut screen. Once inflated, it finds its children and builds three animations:
 * the hint pop-in, the windmill spin and the first half of a 3D flip. It also fills the ad card,
 * either from a native ad binder or from built-in texts. HintRevealListener and
 * WindmillRevealListener start and chain these animations through the fields. The flip to 90 ends
 * by posting FlipBackTask, which swaps the hint face for the ad face and turns it back from -90 to
 * 0. A ShortcutPresenter given to setPresenter supplies the context and view reference that the
 * install button uses.
 */
package com.pelvania.signal.mvp.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.a$1;

import com.facebook.ads.MediaView;
import com.pelvania.ads.AdViewBinder;
import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.base.mvp.view.BaseView;
import com.pelvania.signal.mvp.presenter.ShortcutPresenter;
import com.pelvania.signal.utils.DelayedTaskUtils;
import com.pelvania.signal.view.Rotate3dAnimation;
import com.pelvania.signal.view.ShortcutWindmillView;

public class ShortcutRelativeLayout extends RelativeLayout implements BaseView {

    ShortcutPresenter presenter;
    /**
     * hintLayout and adLayout are the two faces of mainLayout's flip. HintRevealListener shows the
     * hint and hides the ad, and FlipBackTask does the reverse.
     */
    public LinearLayout hintLayout;
    public LinearLayout adLayout;
    RelativeLayout mainLayout;
    private LinearLayout adMainLayout;
    private TextView hintContent;
    private TextView adHint;
    private TextView adTitle;
    private TextView adDescription;
    private Button adInstallButton;
    private MediaView adMediaView;
    private ImageView adImageView;
    FrameLayout windmillLayout;
    public ImageView windmillImage;
    public ImageView backgroundImage;
    public ShortcutWindmillView windmillView;
    /**
     * hintAnimation, windmillAnimation and flipAnimation are built in onFinishInflate and stay
     * null until it has run.
     */
    public AnimationSet hintAnimation;
    public AnimationSet windmillAnimation;
    Rotate3dAnimation flipAnimation;

    public ShortcutRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs after the children are inflated, so the lookups below can find them. The flip is built
     * here too because it reads mainLayout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        hintLayout = (LinearLayout) findViewById(R.id.activity_shortcut_hint);
        adLayout = (LinearLayout) findViewById(R.id.activity_shortcut_ad);
        mainLayout = (RelativeLayout) findViewById(R.id.activity_shortcut_main_layout);
        adMainLayout = (LinearLayout) findViewById(R.id.activity_shortcut_ad_main_layout);
        windmillLayout = (FrameLayout) findViewById(R.id.activity_shortcut_windmill_layout);

        hintContent = (TextView) findViewById(R.id.activity_shortcut_hint_content);
        adHint = (TextView) findViewById(R.id.activity_shortcut_ad_hint);
        adTitle = (TextView) findViewById(R.id.activity_shortcut_ad_title);
        adDescription = (TextView) findViewById(R.id.activity_shortcut_ad_description);
        adInstallButton = (Button) findViewById(R.id.activity_shortcut_ad_install);
        adMediaView = (MediaView) findViewById(R.id.activity_shortcut_ad_media_view);
        adImageView = (ImageView) findViewById(R.id.activity_shortcut_ad_image_view);
        backgroundImage = (ImageView) findViewById(R.id.activity_shortcut_bg);
        windmillImage = (ImageView) findViewById(R.id.activity_shortcut_windmill);
        windmillView = (ShortcutWindmillView) findViewById(R.id.activity_shortcut_wifi);

        {
            // Passing true makes every child use the set's interpolator. No child has a start
            // offset, so within each set the animations run together and their transforms combine.
            hintAnimation = new AnimationSet(true);
            windmillAnimation = new AnimationSet(true);

            // A pivot of 0.5 relative to self scales about the view's centre. The hint grows from
            // 0 to 1.2 over 300 ms, while the 100 ms and 20 ms scales below apply on top of it.
            ScaleAnimation hintSmallAnimation =
                    new ScaleAnimation(0.0f, 1.2f, 0.0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            hintSmallAnimation.setDuration(300);
            ScaleAnimation hintBounceSmallAnimation =
                    new ScaleAnimation(1.2f, 1.1f, 1.2f, 1.1f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            hintBounceSmallAnimation.setDuration(100);
            ScaleAnimation hintBounceBackAnimation =
                    new ScaleAnimation(1.2f, 1.0f, 1.2f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            hintBounceBackAnimation.setDuration(20);
            hintAnimation.addAnimation(hintSmallAnimation);
            hintAnimation.addAnimation(hintBounceSmallAnimation);
            hintAnimation.addAnimation(hintBounceBackAnimation);

            // The windmill grows from 0 to full size in 300 ms while the rotation below starts at
            // the same moment.
            ScaleAnimation windmillBigAnimation =
                    new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            windmillBigAnimation.setDuration(300);
            final RotateAnimation windmillRotateAnimation =
                    new RotateAnimation(0f, 359f, Animation.RELATIVE_TO_SELF, 0.5f,
                            Animation.RELATIVE_TO_SELF, 0.5f);
            windmillRotateAnimation.setDuration(900);
            // The windmill turns once every 900 ms until its animation is cleared.
            windmillRotateAnimation.setRepeatCount(Animation.INFINITE);
            windmillRotateAnimation.setRepeatMode(Animation.RESTART);
            windmillAnimation.addAnimation(windmillBigAnimation);
            windmillAnimation.addAnimation(windmillRotateAnimation);

        }

        {
            // Before layout the size is 0; HintRevealListener sets the centre again when the
            // flip starts.
            float centerX = mainLayout.getWidth() / 2.0f;
            float centerY = mainLayout.getHeight() / 2.0f;

            // First half of the flip: it turns from 0 to 90 over 500 ms with acceleration.
            // setFillAfter keeps mainLayout at the end state until FlipBackTask replaces the
            // animation.
            flipAnimation = new Rotate3dAnimation(0, 90, centerX, centerY, true);
            flipAnimation.setDuration(500);
            flipAnimation.setFillAfter(true);
            flipAnimation.setInterpolator(new AccelerateInterpolator());
            flipAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Posting runs FlipBackTask as a later message, after this end callback has
                    // returned, rather than starting a new animation inside the callback.
                    mainLayout.post(new FlipBackTask());
                }
            });
        }
    }

    @Override
    public void setPresenter(BasePresenter presenter) {
        // The cast throws ClassCastException for any presenter that is not a ShortcutPresenter.
        this.presenter = (ShortcutPresenter) presenter;
    }

    public void setHintInfo(CharSequence hint) {
        // A null or empty hint keeps the current text. Both faces get the same hint, so it reads
        // the same before and after the flip.
        if (!TextUtils.isEmpty(hint)) {
            hintContent.setText(hint);
            adHint.setText(hint);
        }
    }

    /**
     * A non-null binder fills the ad card from the native ad and sets no click listener on the
     * install button here. A null binder shows the built-in image and texts and makes the install
     * button open a store page.
     */
    public void setFacebookNativeAd(AdViewBinder adViewBinder) {
        if (adViewBinder != null) {
            adImageView.setVisibility(GONE);
            adMediaView.setVisibility(VISIBLE);
            // The whole ad card is registered with the binder first, then the media view, title
            // and description are bound.
            adViewBinder.registerAdLayout(adMainLayout);
            adViewBinder.bindMediaView(adMediaView);
            adViewBinder.bindTitle(adTitle);
            adViewBinder.bindDescription(adDescription);
        } else {
            adImageView.setVisibility(VISIBLE);
            adMediaView.setVisibility(GONE);
            adImageView.setImageResource(R.drawable.wifi_you_introduce);
            adTitle.setText(a$1.b_3.getString(R.string.recommend_app_name));
            adDescription.setText(a$1.b_3.getString(R.string.content_introduce));
            adInstallButton.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // With no presenter set, the click does nothing.
                    if (presenter != null) {
                        // Open the recommended app in Google Play, then close the shortcut screen
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("com.android.vending");
                        intent.setData(Uri.parse(presenter.context.getString(R.string.pelvania_source)));
                        // resolveActivity returns null when no activity can take the intent.
                        // startActivity would then throw ActivityNotFoundException, so a toast is
                        // shown instead.
                        if (intent.resolveActivity(presenter.context.getPackageManager()) != null) {
                            presenter.context.startActivity(intent);
                        } else {
                            DelayedTaskUtils.showToast(R.string.google_play_not_found);
                        }
                        // Runs after either branch above. When viewRef.get() returns null, the
                        // finish step is skipped.
                        ShortcutRelativeLayout layout = presenter.viewRef.get();
                        if (layout != null) {
                            a$1.a(layout).finish();
                        }
                    }
                }
            });
        }
    }

    /**
     * Second half of the flip: swaps the hint side for the ad side and rotates it into view.
     */
    final class FlipBackTask implements Runnable {

        @Override
        public void run() {
            // Size is read at run time, after layout, so the turn is about mainLayout's current
            // centre.
            float centerX = mainLayout.getWidth() / 2.0f;
            float centerY = mainLayout.getHeight() / 2.0f;

            // The faces swap before the second half starts, so the ad face is the one that turns
            // in.
            hintLayout.setVisibility(GONE);
            adLayout.setVisibility(VISIBLE);
            ShortcutRelativeLayout.this.requestFocus();

            // Second half: it turns from -90 to 0 over 500 ms, slowing down. Starting it replaces
            // flipAnimation, which was holding the 90 end state.
            Rotate3dAnimation flipBack = new Rotate3dAnimation(-90, 0, centerX, centerY, false);
            flipBack.setDuration(500);
            flipBack.setFillAfter(true);
            flipBack.setInterpolator(new DecelerateInterpolator());
            mainLayout.startAnimation(flipBack);
        }
    }

    public View getView() {
        return this;
    }
}
