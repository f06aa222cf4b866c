package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * A HorizontalScrollView that holds the state ScrollStopChecker reads. This is the last scroll
 * position, the polling delay, the listener, and an end offset compared against the visible rect.
 */
public class ScrollViewCustom extends HorizontalScrollView{

	public ScrollViewCustom(Context context, AttributeSet attrs) {
		super(context, attrs);
	}


	int lastScrollX;
	/**
	 * Milliseconds between stop checks.
	 */
	int scrollCheckDelay = 100;
	ScrollStopListener scrollStopListener;
	
	int scrollOffset = 0;
	Runnable scrollCheckRunnable = new ScrollStopChecker(this);

	
	public void setOnScrollStopListner(ScrollStopListener listener){
		scrollStopListener = listener;
	}

}
