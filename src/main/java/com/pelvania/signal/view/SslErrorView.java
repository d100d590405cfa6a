/*
 * Draws a static badge of concentric circles with an icon bitmap centered on top. Radii are
 * derived from the width on each onDraw. Nothing schedules further redraws, so the view repaints
 * only when it is invalidated from outside.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvania.signal.R;

public class SslErrorView extends View {

    private int viewWidth;
    private int viewHeight;

    private int iconWidth;
    private int iconHeight;

    private int outerRadius;
    private int middleRadius;
    private int innerRadius;

    private Bitmap icon;


    private Paint paint = new Paint();
    public SslErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = BitmapFactory.decodeResource(getResources(), R.drawable.exclamation_mark_icon);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        iconWidth = icon.getWidth();
        iconHeight = icon.getHeight();
        // Integer math: a 360 px wide view gives radii 80, 70 and 45, with the orange disc at 37.
        outerRadius = viewWidth*80/360;
        middleRadius = viewWidth*70/360;
        innerRadius = viewWidth*45/360;

        paint.reset();
        paint.setColor(Color.parseColor("#40ffffff"));
        paint.setAntiAlias(true);
        paint.setStrokeWidth(6);
        paint.setStyle(Paint.Style.STROKE);
        // The 6 px stroke straddles outerRadius; the filled disc drawn next covers its inner half,
        // leaving a 3 px translucent rim outside.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#5777FD"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, outerRadius, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#20ffffff"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, middleRadius, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#ffffff"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius, paint);

        paint.reset();
        paint.setColor(Color.parseColor("#ff9900"));
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        // Because this disc is 8 px smaller than innerRadius, it leaves an 8 px white ring around
        // it.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, innerRadius-8, paint);

        paint.reset();
        // The icon is drawn at the bitmap's own size, not scaled to the view, and is centered by
        // subtracting half its dimensions.
        canvas.drawBitmap(icon, viewWidth / 2 - iconWidth / 2, viewHeight / 2 - iconHeight / 2, paint);
    }
}
