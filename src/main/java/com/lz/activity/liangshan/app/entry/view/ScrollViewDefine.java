package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * A vertical ScrollView that stops intercepting touches once a drag turns mostly horizontal,
 * leaving those touches to its children. ScrollDirectionListener clears interceptEnabled, and each
 * ACTION_UP re-enables it for the next gesture.
 */
public class ScrollViewDefine extends ScrollView {
	
	private GestureDetector gestureDetector = new GestureDetector(new ScrollDirectionListener(this));

	public ScrollViewDefine(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	boolean interceptEnabled = true;

	@Override
	public boolean onInterceptTouchEvent(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) {
			interceptEnabled = true;
		}
		// Both must agree, and because && short-circuits, the detector only sees events the
		// superclass would intercept.
		return super.onInterceptTouchEvent(e) && gestureDetector.onTouchEvent(e);
	}

}
