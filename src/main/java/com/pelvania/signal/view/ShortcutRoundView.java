/*
 * Draws a static round badge: concentric circles centered in the view and sized from its width,
 * with an icon bitmap centered on top. Each layer paints over the previous one, so the drawing
 * order decides which parts stay visible.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;
import android.view.View;

import com.pelvania.signal.R;

public class ShortcutRoundView extends View {

	private Paint paint = new Paint();
	private int width;
	private int height;
	private int outerRadius;
	private int middleRadius;
	private int innerRadius;
	
	/**
	 * The bitmap is decoded once per instance at construction and reused on every draw.
	 */
	private Bitmap bitmap = BitmapFactory.decodeResource(getResources()
			, R.drawable.shortcut_test_result_icon);
	private int bitmapWidth;
	private int bitmapHeight;

	public ShortcutRoundView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		width = getMeasuredWidth();
		height = getMeasuredHeight();
		bitmapWidth = bitmap.getWidth();
		bitmapHeight = bitmap.getHeight();
		// Radii scale with width only; at a width of 360 they are 82, 70 and 45 px.
		outerRadius = width * 82 / 360;
		middleRadius = width * 70 / 360;
		innerRadius = width * 45 / 360;

		// reset clears the previous layer's color, alpha, stroke and style before each circle.
		paint.reset();
		paint.setColor(getResources().getColor(R.color.result_shortcut_ring_color));
		paint.setAntiAlias(true);
		// Alpha is set after the color because setColor also replaces the alpha.
		paint.setAlpha(50);
		paint.setStrokeWidth(6);
		paint.setStyle(Style.STROKE);
		canvas.drawCircle(width/2, height/2, outerRadius, paint);
		
		paint.reset();
		paint.setColor(Color.parseColor("#ffffff"));
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		// The white fill covers the inner half of the 6 px stroke, leaving only a thin faint ring
		// just outside outerRadius.
		canvas.drawCircle(width/2, height/2, outerRadius, paint);
		
		paint.reset();
		paint.setColor(getResources().getColor(R.color.result_shortcut_ring_color));
		paint.setAntiAlias(true);
		paint.setAlpha(50);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(width/2, height/2, middleRadius, paint);
		
		paint.reset();
		paint.setColor(Color.parseColor("#ffffff"));
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		canvas.drawCircle(width/2, height/2, innerRadius, paint);
		
		paint.reset();
		paint.setColor(getResources().getColor(R.color.result_page_stroke_color));
		paint.setAntiAlias(true);
		paint.setStyle(Style.FILL);
		// This disc is 8 px smaller than the white disc beneath it, which leaves a white border
		// around it.
		canvas.drawCircle(width / 2, height / 2, innerRadius - 8, paint);
		
		
		paint.reset();
		canvas.drawBitmap(bitmap, width/2 - bitmapWidth/2
				, height/2 - bitmapHeight/2, paint);
	}

}
