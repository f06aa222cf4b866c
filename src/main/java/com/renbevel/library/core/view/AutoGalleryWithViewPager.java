/*
 * Gallery meant to sit inside a ViewPager: each touch event it dispatches, intercepts or handles
 * asks the pager not to intercept, so horizontal drags move the gallery instead of turning the
 * page. Flings become single-item steps, and userScrolling is raised when the user flings or
 * drags.
 */
package com.renbevel.library.core.view;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.Gallery;

import java.util.Timer;
import java.util.TimerTask;

public class AutoGalleryWithViewPager extends Gallery implements GestureDetector.OnGestureListener {
	private ViewPager pager;
	Timer timer;
	Handler handler;
	TimerTask timerTask;
	public boolean userScrolling;

	public AutoGalleryWithViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		timer = new Timer();
		// The handler and timer task both receive this view; nothing in this class schedules the
		// timer.
		handler = new AutoGalleryHandler(this);
		timerTask = new AutoGalleryTimerTask(this);
		userScrolling = false;
	}

	private boolean isMovingRight(android.view.MotionEvent motionevent, android.view.MotionEvent motionevent1) {
		return motionevent1.getX() > motionevent.getX();
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (this.pager != null) {
			this.pager.requestDisallowInterceptTouchEvent(true);
		}
		return super.dispatchTouchEvent(event);
	}

	public ViewPager getmPager() {
		return pager;
	}

	@Override
	public boolean onFling(android.view.MotionEvent motionevent, android.view.MotionEvent motionevent1, float f,
			float f1) {
		int keyCode;
		// Codes 21 and 22 are KEYCODE_DPAD_LEFT and KEYCODE_DPAD_RIGHT, so a finger moving right
		// steps to the previous item and any other fling to the next, one item per fling.
		if (isMovingRight(motionevent, motionevent1))
			keyCode = 21;
		else
			keyCode = 22;
		onKeyDown(keyCode, null);
		this.userScrolling = true;
		return true;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (this.pager != null) {
			this.pager.requestDisallowInterceptTouchEvent(true);
		}
		return super.onInterceptTouchEvent(event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.pager != null) {
			this.pager.requestDisallowInterceptTouchEvent(true);
			// Because this check sits inside the pager test, drags raise userScrolling only when a
			// pager is set.
			if (event.getAction() == MotionEvent.ACTION_MOVE) {
				this.userScrolling = true;
			}
		}
		return super.onTouchEvent(event);
	}

	public void setmPager(ViewPager pager) {
		this.pager = pager;
	}
}
