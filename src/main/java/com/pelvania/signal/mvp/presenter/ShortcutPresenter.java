/*
 * Runs the shortcut screen's intro after attaching. It sets the hint text and an ad, then zooms
 * the whole view in over 300 ms with a listener that reveals the windmill. After 2100 ms it zooms
 * the windmill layout out with a listener that reveals the hint.
 */
package com.pelvania.signal.mvp.presenter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.pelvania.ads.nativead.facebook.FacebookNativeAd;
import com.pelvania.signal.R;
import com.pelvania.signal.base.mvp.presenter.BasePresenter;
import com.pelvania.signal.mvp.view.HintRevealListener;
import com.pelvania.signal.mvp.view.ShortcutRelativeLayout;
import com.pelvania.signal.mvp.view.WindmillRevealListener;
import com.pelvania.signal.utils.DelayedTaskUtils;

/**
 * Shortcut screen: the windmill spins in, the hint pops up, and the view flips to the promo.
 */
public class ShortcutPresenter extends BasePresenter<ShortcutRelativeLayout> {
    private static final long INTRO_MILLIS = 300L;
    private static final long SPIN_MILLIS = 1800L;

    @Override
    public void attachView(final ShortcutRelativeLayout view) {
        super.attachView(view);
        view.setHintInfo(context.getString(R.string.shortcut_hint));
        view.setFacebookNativeAd(FacebookNativeAd.load("YOUR_SHORTCUT_PLACEMENT_ID"));
        Animation intro = zoom(0.0f, 1.0f);
        intro.setAnimationListener(new WindmillRevealListener(view));
        view.startAnimation(intro);
        // The delay counts from attach: 300 ms of zoom-in plus 1800 ms of spinning gives 2100 ms
        // before the windmill zooms out.
        DelayedTaskUtils.postDelayed(() -> {
            View windmillLayout = view.findViewById(R.id.activity_shortcut_windmill_layout);
            Animation exit = zoom(1.0f, 0.0f);
            exit.setAnimationListener(new HintRevealListener(view));
            windmillLayout.startAnimation(exit);
        }, INTRO_MILLIS + SPIN_MILLIS);
    }

    private static Animation zoom(float from, float to) {
        // Scales both axes from "from" to "to" around the view's centre, with the pivot at 0.5 of
        // its own size. Zooming in and zooming out both use the same 300 ms duration.
        Animation animation = new ScaleAnimation(from, to, from, to, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(INTRO_MILLIS);
        return animation;
    }
}
