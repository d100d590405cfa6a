/*
 * Animator listener that, when the boost animation ends, opens the second result page as a
 * non-test "booster" result and then calls finish on a$1.a(view). The start, cancel and repeat
 * callbacks do nothing.
 */
package com.pelvania.signal.mvp.presenter;

import android.animation.Animator;

import bolts.a$1;

import com.pelvania.signal.activity.TestResultTwoActivity;
import com.pelvania.signal.mvp.view.WiFiCommonBoostView;

/**
 * When the boost animation ends, the result page replaces the boost screen.
 */
public final class CommonBoostFinishListener implements Animator.AnimatorListener {
    private final WiFiCommonBoostView view;

    public CommonBoostFinishListener(WiFiCommonBoostView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // A cancelled animator also calls onAnimationEnd, so cancelling still moves on to the
        // result page.
        TestResultTwoActivity.start(view.getContext(), false, "booster");
        a$1.a(view).finish();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
