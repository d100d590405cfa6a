// Stand-in for the maker's gauge view (com.pelvania.componet, not served anywhere): a dial for a
// value 0..100 that animates through the queued stones. Written from its callers.
package com.pelvania.componet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MeterView extends View {
    /** One step of the needle: move to value over duration ms. */
    public static class Stone {
        public long duration;
        public float value;
    }

    public static class StoneQueue {
        public final Queue<Stone> stones = new ConcurrentLinkedQueue<>();
    }

    public final StoneQueue stoneQueue = new StoneQueue();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float value;
    private float stoneStartValue;
    private long stoneStartTime;
    private Stone stone;
    private float unitStrokeWidth = 8;
    private float unitTextSize = 30;
    private float pointAngle;

    public MeterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setValue(double value) {
        this.value = (float) Math.max(0, Math.min(100, value));
        invalidate();
    }

    public void setUnitStrokeWidth(float width) {
        unitStrokeWidth = width;
    }

    public void setUnitTextSize(float size) {
        unitTextSize = size;
    }

    public void setPointAngle(float angle) {
        pointAngle = angle;
    }

    public void reset() {
        stoneQueue.stones.clear();
        stone = null;
        value = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        long now = System.currentTimeMillis();
        if (stone == null && (stone = stoneQueue.stones.poll()) != null) {
            stoneStartTime = now;
            stoneStartValue = value;
        }
        if (stone != null) {
            float t = stone.duration <= 0 ? 1 : Math.min(1, (now - stoneStartTime) / (float) stone.duration);
            value = Math.max(0, Math.min(100, stoneStartValue + (stone.value - stoneStartValue) * t));
            if (t >= 1) {
                stone = null;
            }
            postInvalidateDelayed(16);
        }
        float inset = unitStrokeWidth * 2;
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unitStrokeWidth);
        paint.setColor(Color.argb(80, 255, 255, 255));
        canvas.drawArc(bounds, 135, 270, false, paint);
        paint.setColor(Color.WHITE);
        float sweep = 270 * value / 100;
        canvas.drawArc(bounds, 135, sweep, false, paint);
        double needle = Math.toRadians(135 + sweep + pointAngle);
        float cx = bounds.centerX();
        float cy = bounds.centerY();
        float r = bounds.width() / 2 - inset;
        canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(needle)), cy + (float) (r * Math.sin(needle)), paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(unitTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(Math.round(value) + "", cx, cy + bounds.height() / 3, paint);
    }
}
