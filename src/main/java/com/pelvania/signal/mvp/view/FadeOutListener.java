/*
 * Ends the icon chain that DelayedAnimationListener starts. When the shrink set ends, this fades
 * cleanAppIcon from 0.5 alpha to 0 over 600 ms while moving it up by its own height. Every event
 * of this fade set is passed on to the caller's listener, so the caller learns when the whole
 * sequence has finished. At the end the icon's translation goes back to 0, but its alpha, scale
 * and color filter stay as the chain left them.
 */
package com.pelvania.signal.mvp.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

final class FadeOutListener implements Animator.AnimatorListener {
    final WiFiPowerBoostAnimationView view;
    final Animator.AnimatorListener listener;

    FadeOutListener(WiFiPowerBoostAnimationView view, Animator.AnimatorListener listener) {
        this.view = view;
        this.listener = listener;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        AnimatorSet set = new AnimatorSet();
        set.setDuration(600L);
        final ObjectAnimator alpha_out = ObjectAnimator.ofFloat(view.cleanAppIcon, "alpha", 0.5F, 0.0F);
        // The end value uses the icon's height at this moment; a 96-pixel icon moves from 0 to
        // -96, up by exactly its height. A height of 0 before layout means no movement.
        final ObjectAnimator translate_out = ObjectAnimator.ofFloat(view.cleanAppIcon, "translationY", 0.0F, -view.cleanAppIcon.getHeight());
        set.addListener(new Animator.AnimatorListener() {
            @Override
            public final void onAnimationStart(Animator animation) {
                listener.onAnimationStart(animation);
            }

            @Override
            public final void onAnimationCancel(Animator animation) {
                listener.onAnimationCancel(animation);
            }

            @Override
            public final void onAnimationRepeat(Animator animation) {
                listener.onAnimationRepeat(animation);
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                // Translation is reset before the caller is told, so the caller sees the icon at
                // its laid-out position; alpha stays at 0, so the icon stays invisible.
                view.cleanAppIcon.setTranslationY(0.0F);
                listener.onAnimationEnd(animation);
            }
        });
        set.play(alpha_out).with(translate_out);
        set.start();
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
