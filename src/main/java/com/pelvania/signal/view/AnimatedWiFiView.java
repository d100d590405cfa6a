/*
 * Animates four concentric wedges fanning upward from the bottom center of the view. Drawing
 * begins only once a caller sets the public animStartTime and a nonzero currentTime. The wedges
 * widen to 60 degrees over one second, then their radii loop inward every 600 ms, and the view
 * redraws every 10 ms while visible.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.pelvania.signal.R;

public class AnimatedWiFiView extends View {

    private float centerX;
    private float centerY;
    private float progress;

    private float arcOffset;

    private RectF arcBounds;
    private Paint arcPaint;

    public long animStartTime;
    public long currentTime;

    private boolean animating = true;

    private int sweepAngle = 0;
    /**
     * Only read when arcPaint is first created, so setColor has an effect only if it is called
     * before the first animated frame.
     */
    private int color = getResources().getColor(R.color.colorPrimary);

    public AnimatedWiFiView(Context context) {
        super(context);
    }

    public AnimatedWiFiView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (getVisibility() == VISIBLE && currentTime != 0) {
            centerX = getMeasuredWidth() / 2;
            centerY = getMeasuredHeight();

            currentTime = System.currentTimeMillis();
            animating = (currentTime - animStartTime < 1000);

            if (animating) {
                progress = ((float) (currentTime - animStartTime)) / 1000.0f;
            } else {
                progress = 1;
                // After the first second this cycles from 0 toward 1 every 600 ms; for example,
                // 1300 ms elapsed gives 300/600 = 0.5.
                arcOffset = ((float) (currentTime - animStartTime - 1000) % 600) / 600f;
            }

            sweepAngle = (int) (60 * progress);

            for (int i = 0; i < 4; i++) {

                // With a height of 400 each step is 100, so radii start at 100, 200, 300 and 400
                // and shrink by up to 100 as arcOffset grows; the clamp below caps them at 300.
                float r = (i + 1) * (getMeasuredHeight() / 4);
                r -= (getMeasuredHeight() / 4) * arcOffset;

                if (r > getMeasuredHeight() * 3 / 4) {
                    r = getMeasuredHeight() * 3 / 4;
                }

                if (arcBounds == null) {
                    arcBounds = new RectF();
                }

                if (arcPaint == null) {
                    arcPaint = new Paint();
                    arcPaint.setColor(color);
                }

                arcBounds.set(centerX - r, centerY - r, centerX + r, centerY + r);
                // Inner wedges are more opaque: i=0 gets 191 plus up to 63 from arcOffset, while
                // i=3 gets only the arcOffset part.
                arcPaint.setAlpha((int)((255 * (3 - i)) / 4f + (255 * (arcOffset)) / 4f));
                // Start angle 270 points straight up, so each sweep is centered on the vertical;
                // useCenter true draws filled pie wedges rather than thin arcs.
                canvas.drawArc(arcBounds, 270 - sweepAngle / 2, sweepAngle, true, arcPaint);

            }
            postInvalidateDelayed(10);
        }
    }

    public void setColor(int color){
        this.color=color;
    }
}
