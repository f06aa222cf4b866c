/*
 * Turns touch gestures into horizontal paging for ScrollViewGroup. onDown claims every gesture so
 * that scroll and fling events follow. Scrolls move the group with the finger, and a fast enough
 * horizontal fling moves exactly one page.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * ScrollViewGroup的手势：拖动时跟随手指，快速滑动时翻到前一页或后一页。
 * A handled fling sets touchHandled, so ACTION_UP does not snap back over it.
 */
class PageGestureListener extends GestureDetector.SimpleOnGestureListener {

	final ScrollViewGroup view;
	private final int minFlingVelocity;

	PageGestureListener(ScrollViewGroup view, Context context) {
		this.view = view;
		// Uses the device's scaled minimum fling velocity, in pixels per second, as the threshold
		// for a page flip.
		this.minFlingVelocity = ViewConfiguration.get(context).getScaledMinimumFlingVelocity();
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Only the horizontal distance is applied. Vertical movement is ignored.
		view.scrollBy((int) distanceX, 0);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A slow fling returns false and leaves touchHandled as it was.
		if (Math.abs(velocityX) < minFlingVelocity) {
			return false;
		}
		// A positive velocityX means the finger moved right, which goes back one page. On the
		// first or last page nothing moves, and the method returns touchHandled as it stands,
		// since this listener never clears it.
		if (velocityX > 0 && view.currentPage > 0) {
			view.touchHandled = true;
			view.scrollToPage(view.currentPage - 1);
		} else if (velocityX < 0 && view.currentPage < view.getChildCount() - 1) {
			view.touchHandled = true;
			view.scrollToPage(view.currentPage + 1);
		}
		return view.touchHandled;
	}
}
