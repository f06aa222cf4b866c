/*
 * Horizontal pager that lays each child out at full size side by side and shows one at a time by
 * scrolling. Touches go to a gesture detector first; on finger up the group snaps to the nearest
 * screen unless snapSuppressed is set, then clears that flag. scrollToScreen starts a Scroller
 * animation that computeScroll advances on each redraw, and it calls the callback as soon as the
 * scroll starts.
 */
package com.renbevel.library.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ContentScrollViewGroup extends ViewGroup {
	int currentScreen;
	boolean snapSuppressed;
	private Scroller scroller;
	private GestureDetector gestureDetector;
	ScrollCallback screenCallback;

	public ContentScrollViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		initScroll(context);
	}

	public ContentScrollViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initScroll(context);
	}

	private void snapToNearestScreen() {
		// Adding half a width rounds to the nearest screen: width 1000 and scrollX 1600 give 2100
		// / 1000 = 2.
		int i = (getScrollX() + getWidth() / 2) / getWidth();
		scrollToScreen(i);
	}

	private void initScroll(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new ScrollGestureListener(this, context));
	}

	public void scrollToScreen(int i) {
		// Drops focus held by the screen being left, so focus does not stay on a child that
		// scrolls away.
		if (getFocusedChild() != null && i != currentScreen && getFocusedChild() == getChildAt(currentScreen))
			getFocusedChild().clearFocus();
		int j = i * getWidth() - getScrollX();
		// Duration is two milliseconds per pixel: going from scrollX 1600 to screen 2 moves 400px
		// over 800ms.
		scroller.startScroll(getScrollX(), 0, j, 0, Math.abs(j) * 2);
		invalidate();
		currentScreen = i;
		if (screenCallback != null)
			screenCallback.onScrollToScreen(currentScreen);
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			// Keeps asking for draws until the scroller reports that it has finished.
			postInvalidate();
		}
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int j = 0; j < getChildCount(); j++) {
			View child = getChildAt(j);
			// 0 is View.VISIBLE, so every child is made visible on each layout.
			child.setVisibility(0);
			child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
			child.layout(getWidth() * j + 0, 0, getWidth() + getWidth() * j, getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
		default:
			break;
		case MotionEvent.ACTION_UP:
			if (!snapSuppressed) {
				snapToNearestScreen();
			}
			snapSuppressed = false;
		}
		// Consuming every event keeps the move and up events coming to this view.
		return true;
	}

	public void setScrollToScreenCallback(ScrollCallback screenCallback) {
		this.screenCallback = screenCallback;
	}

}
