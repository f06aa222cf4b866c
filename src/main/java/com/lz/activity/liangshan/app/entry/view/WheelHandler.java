package com.lz.activity.liangshan.app.entry.view;

import android.os.Handler;
import android.os.Message;

/**
 * 滚动动画：每条消息把scroller推进一步。消息0（滚动/惯性）结束后对齐到最近的条目，
 * 消息1（对齐）结束后停止滚动。
 */
class WheelHandler extends Handler {

	/** Within this many pixels of the final Y the scroll counts as finished. */
	private static final int MIN_DELTA_FOR_SCROLLING = 1;

	final WheelView wheel;

	WheelHandler(WheelView wheel) {
		this.wheel = wheel;
	}

	@Override
	public void handleMessage(Message msg) {
		wheel.scroller.computeScrollOffset();
		int currY = wheel.scroller.getCurrY();
		// The sign is the opposite of the scroller's movement; for example, lastScrollY 100 and
		// currY 120 give a delta of -20.
		int delta = wheel.lastScrollY - currY;
		wheel.lastScrollY = currY;
		if (delta != 0) {
			wheel.scrollByPixels(delta);
		}
		// The scroller may stop short of its final Y, so it is finished by hand.
		if (Math.abs(currY - wheel.scroller.getFinalY()) < MIN_DELTA_FOR_SCROLLING) {
			wheel.scroller.forceFinished(true);
		}
		if (!wheel.scroller.isFinished()) {
			// Resends the same id, so a fling stays a fling and a snap stays a snap until the
			// scroller finishes.
			sendEmptyMessage(msg.what);
		} else if (msg.what == 0) {
			wheel.finishScrolling();
		} else {
			wheel.stopScrolling();
		}
	}
}
