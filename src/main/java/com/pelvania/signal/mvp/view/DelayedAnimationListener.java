/*
 * Chains the second step of the power-boost icon animation: when the animation it listens to ends,
 * it waits 500 ms, then grays, shrinks and half-fades the view's cleanAppIcon over one second. It
 * then hands the caller's listener on to FadeOutListener, which calls it; this class never calls
 * that listener itself.
 */
package com.pelvania.signal.mvp.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

public final class DelayedAnimationListener implements Animator.AnimatorListener {
    final WiFiPowerBoostAnimationView view;
    final Animator.AnimatorListener listener;

    public DelayedAnimationListener(WiFiPowerBoostAnimationView view, Animator.AnimatorListener animatorListener) {
        this.view = view;
        this.listener = animatorListener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // postDelayed runs the step on the view's UI thread, and cleanAppIcon and grayFilter are
        // read when the delay ends, not when this listener is built.
        view.postDelayed(new Runnable() {
            @Override
            final public void run() {
                view.cleanAppIcon.setColorFilter(view.grayFilter);
                ObjectAnimator alpha = ObjectAnimator.ofFloat(view.cleanAppIcon, "alpha", 1.0F, 0.5F);
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view.cleanAppIcon, "scaleX", 1.0F, 0.5F);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view.cleanAppIcon, "scaleY", 1.0F, 0.5F);
                AnimatorSet set = new AnimatorSet();
                set.setDuration(1000L);
                // Both play() calls share scaleX, so alpha, scaleX and scaleY start together, each
                // going from 1.0 to 0.5 over the set's 1000 ms.
                set.play(alpha).with(scaleX);
                set.play(scaleX).with(scaleY);
                // FadeOutListener starts from the 0.5 alpha and scale this set leaves behind.
                set.addListener(new FadeOutListener(view, listener));
                set.start();
            }
        }, 500);

    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
