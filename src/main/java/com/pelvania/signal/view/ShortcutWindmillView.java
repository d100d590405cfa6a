/*
 * Animated icon that draws a ring and a filled disc centered in the view and cycles four bitmaps
 * in the center. Each onDraw picks the frame from elapsed time, then posts another redraw after 10
 * ms. The animation therefore runs for as long as the view keeps drawing.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.pelvania.signal.R;

import java.util.ArrayList;
import java.util.List;

public class ShortcutWindmillView extends View {

	private Bitmap bitmap1 = BitmapFactory.decodeResource(getResources()
			, R.drawable.windmill_wifi1_icon);
	private Bitmap bitmap2 = BitmapFactory.decodeResource(getResources()
			, R.drawable.windmill_wifi2_icon);
	private Bitmap bitmap3 = BitmapFactory.decodeResource(getResources()
			, R.drawable.windmill_wifi3_icon);
	private Bitmap bitmap4 = BitmapFactory.decodeResource(getResources()
			, R.drawable.windmill_wifi4_icon);
	
	private float centerX;
	private float centerY;
	private int radius;
	private List<Bitmap> bitmaps;
	private Matrix matrix;
	private Paint paint;
	private long startTime;
	private int frameIndex;
	
	public ShortcutWindmillView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (paint == null) {
			paint = new Paint();
		}
		if (matrix == null) {
			matrix = new Matrix();
		}
		// The list is built on the first draw, and its order is the frame order: frameIndex 1
		// shows bitmap1.
		if (bitmaps == null) {
			bitmaps = new ArrayList<Bitmap>();
			bitmaps.add(bitmap1);
			bitmaps.add(bitmap2);
			bitmaps.add(bitmap3);
			bitmaps.add(bitmap4);
		}
		
		centerX = getMeasuredWidth() / 2;
		centerY = getMeasuredHeight() / 2;
		// The radius is half of 50/360 of the width; for example, a width of 720 gives 50.
		radius = getMeasuredWidth() * 50 / 360 / 2;
		
		// Zero means not started; set once on the first draw. One clock reading serves both, so the
		// first draw always advances to frame 1.
		long now = System.currentTimeMillis();
		if (startTime == 0) {
			startTime = now;
		}
		// Frames advance only on draws whose elapsed milliseconds are a multiple of 3, so frames
		// change with the clock rather than on every draw.
		if ((now - startTime) % 3 == 0) {
			// frameIndex runs from 1 to 4; from 4 it resets to 0, and the increment makes it 1
			// again.
			if (frameIndex >= 4) {
				frameIndex = 0;
			}
			frameIndex++;
		}

		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.loading_white_start));
		paint.setStrokeWidth(10);
		paint.setStyle(Style.STROKE);
		canvas.drawCircle(centerX, centerY, radius, paint);

		paint.reset();
		paint.setAntiAlias(true);
		paint.setColor(getResources().getColor(R.color.colorPrimary));
		paint.setStyle(Style.FILL);
		// The fill covers the inner part of the 10 px stroke, leaving a ring about 9 px wide from
		// radius - 4 outward.
		canvas.drawCircle(centerX, centerY, radius - 4, paint);

		paint.reset();
		// frameIndex is one-based, so 1 is subtracted to get the list index.
		int width = bitmaps.get(frameIndex - 1).getWidth();
		int height = bitmaps.get(frameIndex - 1).getHeight();
		canvas.drawBitmap(bitmaps.get(frameIndex - 1), centerX - width/2
				, centerY - height/2, paint);
		
		postInvalidateDelayed(10);
	}

}
