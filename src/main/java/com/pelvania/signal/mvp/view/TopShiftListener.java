/*
 * When the animation ends, moves an ImageView down by a fixed number of pixels through its top
 * margin; the other callbacks do nothing.
 */
package com.pelvania.signal.mvp.view;

import android.animation.Animator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class TopShiftListener implements Animator.AnimatorListener {
    private ImageView view;
    private int offset = 0;
    public TopShiftListener(ImageView view, int shift) {
        this.view = view;
        this.offset = shift;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Needs FrameLayout params. The offset is added, so a negative value moves up; for
        // example, topMargin 20 with offset -30 becomes -10. Each end event shifts the view again.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
        params.topMargin += offset;
        view.setLayoutParams(params);

    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
