/*
 * When the animation ends, moves an ImageView right by a fixed number of pixels through its left
 * margin and makes it grayscale; the other callbacks do nothing.
 */
package com.pelvania.signal.mvp.view;

import android.animation.Animator;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class SaturatingLeftShiftListener implements Animator.AnimatorListener {
    private ImageView view;
    private int offset = 0;
    public SaturatingLeftShiftListener(ImageView view, int shift) {
        this.view = view;
        this.offset = shift;
    }

    @Override
    public final void onAnimationStart(Animator animation) {

    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // The cast needs the image's parent to be a FrameLayout; other layout params throw
        // ClassCastException. The offset is added, so a negative value moves left, and each end
        // event shifts the view again.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams)view.getLayoutParams();
        params.leftMargin += offset;
        view.setLayoutParams(params);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns every color gray, and this filter replaces any filter the view had
        // before.
        matrix.setSaturation(0);
        ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
        view.setColorFilter(filter);
    }

    @Override
    public final void onAnimationCancel(Animator animation) {

    }

    @Override
    public final void onAnimationRepeat(Animator animation) {

    }
}
