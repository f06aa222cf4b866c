/*
 * ProgressBar subclass whose constructors forward to the matching superclass ones, so it draws
 * like a plain ProgressBar.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class BootBar extends ProgressBar {
	public BootBar(Context context) {
		super(context);
	}

	public BootBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public BootBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Drawing is left to ProgressBar; the override adds only the synchronized modifier.
	 */
	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

}
