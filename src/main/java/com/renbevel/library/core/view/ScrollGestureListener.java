/*
 * Turns touch gestures on a ContentScrollViewGroup into horizontal paging. A drag moves the
 * group's scroll position directly, kept within the span of its children. A mostly horizontal
 * fling moves one screen left or right through scrollToScreen. Before it does, it sets the group's
 * snapSuppressed flag, which the group reads when the finger lifts.
 */
package com.renbevel.library.core.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * ContentScrollViewGroup 的手势监听：拖动时跟随手指横向滚动，快速滑动时切换到相邻的一屏。
 * 快速滑动已切屏时置 snapSuppressed，使抬手时不再对齐到最近的一屏。
 */
class ScrollGestureListener extends GestureDetector.SimpleOnGestureListener {
	final ContentScrollViewGroup group;
	final Context context;

	ScrollGestureListener(ContentScrollViewGroup group, Context context) {
		this.group = group;
		this.context = context;
	}

	/**
	 * Returning true claims the gesture, because GestureDetector only reports the later scroll and
	 * fling events of a gesture whose down event was consumed.
	 */
	@Override
	public boolean onDown(MotionEvent e) {
		return true;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		// Follows the finger without leaving the range of the first to the last screen.
		int max = (group.getChildCount() - 1) * group.getWidth();
		// With 3 children each 480 px wide, max is 960, so at scrollX 950 a drag with distanceX 30
		// gives 980, which is clamped to 960.
		int x = group.getScrollX() + (int) distanceX;
		if (x < 0) {
			x = 0;
		} else if (x > max) {
			x = max;
		}
		group.scrollTo(x, 0);
		return true;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// A fling whose vertical speed is at least its horizontal speed is left unhandled.
		if (Math.abs(velocityX) <= Math.abs(velocityY)) {
			return false;
		}
		// A positive velocityX is a finger moving right, which goes back to the previous screen;
		// at the first or last screen nothing changes, but the fling is still reported as
		// consumed.
		if (velocityX > 0 && group.currentScreen > 0) {
			group.snapSuppressed = true;
			group.scrollToScreen(group.currentScreen - 1);
		} else if (velocityX < 0 && group.currentScreen < group.getChildCount() - 1) {
			group.snapSuppressed = true;
			group.scrollToScreen(group.currentScreen + 1);
		}
		return true;
	}
}
