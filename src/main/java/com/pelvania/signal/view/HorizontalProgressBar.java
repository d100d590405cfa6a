/*
 * Progress bar that fills itself from 0 to 100 over a set time. setDurationTime records the start
 * and shows the bar. Each onDraw then derives progress from elapsed time and schedules the next
 * redraw, until the time runs out and the bar hides itself.
 */
package com.pelvania.signal.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class HorizontalProgressBar extends ProgressBar {

	private long duration = 0; // 动画的总时长
	private int interval = 0; // 进度刷新的时间间隔
	private long startTime;
	private int progress = 0;
	private int lastProgress = 0;
	
	public HorizontalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (duration != 0) {
			// This redraws about a hundred times per run; for example, 5000 ms gives a 50 ms step.
			interval = (int) (duration / 100);
			progress = (int) ((((float) ((System.currentTimeMillis() - startTime) % duration)) / duration) * 100);
			if (lastProgress <= progress) {
				setProgress(progress);
				lastProgress = progress;
			} else {
				duration = 0;
				setProgress(100);
				setVisibility(View.GONE);
			}
			postInvalidateDelayed(interval);
		}
	}
	
	public void setDurationTime(long duration) {
		this.duration = duration;
		startTime = System.currentTimeMillis();
		// The reset lets the wrap check start fresh for a new run.
		lastProgress = 0;
		setVisibility(View.VISIBLE);
	}
	
}
