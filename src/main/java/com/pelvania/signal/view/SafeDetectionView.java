/*
 * Draws a layered circular badge that animates in stages on a timeline measured from its first
 * draw. The icon stays hidden for 500 ms, then grows from half to full size by 1000 ms. Once the
 * icon is full size, a gradient arc sweeps to 270 degrees over 2000 ms and then spins one turn
 * every 3000 ms. Each onDraw recomputes sizes and timing from the clock and schedules another
 * frame 50 ms later until the public finished flag is set.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.pelvania.signal.R;

public class SafeDetectionView extends View {

    private int viewWidth;
    private int viewHeight;

    private int iconWidth;
    private int iconHeight;

    private int outerRadius;
    private int sweepRadius;
    private int midRadius;
    private int innerRingRadius;
    private int centerRadius;

    private Paint paint = new Paint();
    private Path path = new Path();

    /**
     * Once a caller sets this to true, onDraw stops scheduling further frames, which freezes the
     * last drawn state.
     */
    public boolean finished;

    private long animStartTime;
    /**
     * Zero means the phase has not started; it is reset to zero when the sweep completes so the
     * rotation phase starts its own clock.
     */
    private long sweepStartTime;

    private float rotation;
    private float sweepAngle;

    private Matrix matrix = new Matrix();
    private Bitmap icon;
    private float iconScale = 0;

    private SweepGradient sweepShader;
    private SweepGradient glowShader;

    private RectF arcRect;
    private RectF innerRect;

    public SafeDetectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.security_icon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();
        // All radii scale with the width using integer math; a 360 px wide view gives outer 129,
        // sweep 111, mid 90, inner ring 88 and center 65.
        outerRadius = viewWidth * 258 / 360 / 2;
        sweepRadius = outerRadius * 111 / 129;
        midRadius = outerRadius * 90 / 129;
        innerRingRadius = midRadius - 2;
        centerRadius = outerRadius * 65 / 129;



        long currentTime = System.currentTimeMillis();
        if (animStartTime == 0) {
            animStartTime = currentTime;
        }
        // From 0 to 500 ms iconScale stays 0, so the icon is not drawn; from 500 ms it equals
        // elapsed/1000, so 750 ms gives 0.75.
        if (animStartTime + 1000 > currentTime) {
            if (currentTime - animStartTime >= 500) {
                iconScale = ((float) (currentTime - animStartTime)) / 1000;
            }
        } else {
            iconScale = 1;
        }

        if(iconScale == 1){
            if(sweepAngle<270) {
                if (sweepStartTime == 0) {
                    sweepStartTime = currentTime;
                }
                // Grows linearly to 270 over 2000 ms, so 1000 ms gives 135; the final frame can
                // overshoot slightly, and that value is kept afterward.
                sweepAngle = ((float)(currentTime - sweepStartTime)) / 2000 * 270;
                if (sweepAngle >= 270) {
                    sweepStartTime = 0;
                }
            }else{
                if (sweepStartTime == 0) {
                    sweepStartTime = currentTime;
                }
                // Elapsed time modulo 3000 ms is mapped onto 0 to 360 degrees, so 1500 ms gives
                // 180.
                rotation =  ((float)((currentTime - sweepStartTime)%3000))/3000 * 360;
            }
        }

        paint.reset();
        paint.setColor(Color.parseColor("#00ffffff"));
        paint.setAntiAlias(true);
        // setAlpha replaces the alpha of the parsed color, which leaves a faint white fill.
        paint.setAlpha(18);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, paint);

        paint.reset();
        paint.setStrokeWidth(2);
        paint.setColor(Color.parseColor("#58ffffff"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, midRadius, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#40ffffff"));
        paint.setAlpha(35);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRingRadius, paint);

        paint.reset();
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, centerRadius, paint);

        if (iconScale != 0) {
            paint.reset();
            matrix.reset();
            matrix.postScale(iconScale, iconScale);
            // A new scaled copy of the icon is made on every frame while iconScale is nonzero,
            // then centered using its scaled size.
            Bitmap bitmap = Bitmap.createBitmap(icon, 0, 0, iconWidth, iconHeight, matrix, true);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            canvas.drawBitmap(bitmap, viewWidth / 2 - width / 2, viewHeight / 2 - height / 2, paint);
        }

        if(iconScale == 1) {
            paint.reset();
            path.reset();
            paint.setStrokeWidth(8);
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.STROKE);
            // Shaders and arc rectangles are built once from the size seen on the first full-scale
            // frame and are not rebuilt if the view is later resized.
            if (sweepShader == null) {
                sweepShader = new SweepGradient(viewWidth / 2, viewHeight / 2, new int[]{Color.parseColor("#00ffffff"), Color.parseColor("#ffffff"), Color.parseColor("#ffffff")}, null);
            }
            paint.setShader(sweepShader);

            if(arcRect==null){
                arcRect = new RectF(viewWidth / 2 - sweepRadius, viewHeight / 2 - sweepRadius,viewWidth / 2 + sweepRadius, viewHeight / 2 + sweepRadius);
            }
            path.addArc(arcRect, 0, sweepAngle);
            canvas.save();
            // Only the arc and wedge drawn before restore are rotated; the circles and icon have
            // already been painted unrotated.
            canvas.rotate(rotation, viewWidth / 2, viewHeight / 2);
            canvas.drawPath(path, paint);

            paint.reset();
            paint.setAntiAlias(true);
            paint.setStyle(Paint.Style.FILL);
            if (glowShader == null) {
                glowShader = new SweepGradient(viewWidth / 2, viewHeight / 2, Color.parseColor("#00ffffff"), Color.parseColor("#40ffffff"));
            }
            paint.setShader(glowShader);

            if(innerRect==null){
                innerRect =new RectF(viewWidth / 2 - sweepRadius + 2, viewHeight / 2 - sweepRadius + 2, viewWidth / 2 + sweepRadius - 2, viewHeight / 2 + sweepRadius - 2);
            }
            // useCenter true fills a pie wedge just inside the arc, matching its current sweep
            // under the same rotation.
            canvas.drawArc(innerRect, 0, sweepAngle, true, paint);

            canvas.restore();
        }

        if(!finished){
            postInvalidateDelayed(50);
        }
    }

}
