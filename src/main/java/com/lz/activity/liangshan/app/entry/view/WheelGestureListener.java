/*
 * Drives WheelView from touch input. A drag moves it pixel by pixel through scrollByPixels. A
 * fling seeds the wheel's scroller from its absolute position, and queued handler messages then
 * step the scroller.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 滚轮手势：拖动时按像素滚动，快速滑动时交给scroller做惯性滚动（消息0）。
 */
class WheelGestureListener extends GestureDetector.SimpleOnGestureListener {

	final WheelView wheel;

	WheelGestureListener(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		// A touch during a scroll stops it where it is.
		if (wheel.isScrolling) {
			// Stops the scroller and drops queued animation messages, so no later step moves the
			// wheel.
			wheel.scroller.forceFinished(true);
			wheel.cancelMessages();
			return true;
		}
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		wheel.startScrolling();
		// Negated because the detector reports the old position minus the new one.
		wheel.scrollByPixels((int) -distanceY);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The absolute pixel position: item 3 with 40 px rows and offset 10 gives 130, which is
		// where the fling starts.
		wheel.lastScrollY = wheel.currentItem * wheel.getItemHeight() + wheel.scrollOffset;
		// A cyclic wheel gets almost unbounded limits; otherwise the fling is clamped between 0
		// and the total height of the items.
		int maxY = wheel.cyclic ? 0x7FFFFFFF : wheel.adapter.getCount() * wheel.getItemHeight();
		int minY = wheel.cyclic ? -maxY : 0;
		// The velocity is halved and inverted to match the scroll direction of scrollByPixels.
		wheel.scroller.fling(0, wheel.lastScrollY, 0, (int) -velocityY / 2, 0, 0, minY, maxY);
		wheel.setNextMessage(0);
		return true;
	}
}
