package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * A horizontal pager. Each child is laid out one view-width apart and reached by a Scroller
 * animation. On release it snaps to the nearest page unless a gesture already handled the touch.
 * PageGestureListener shares currentPage and touchHandled, and scrollToPage reports each selection
 * to the ScrollToScreenListener.
 */
public class ScrollViewGroup extends ViewGroup {

	private Scroller scroller;
	ScrollToScreenListener scrollToScreenCallback;
	int currentPage;
	boolean touchHandled;
	private GestureDetector gestureDetector;

	public ScrollViewGroup(Context context) {
		super(context);
		init(context);
	}

	public ScrollViewGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ScrollViewGroup(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}
	
	/**
	 * Picks the page under the view centre, so width 480 and scrollX 300 give (300 + 240) / 480 =
	 * 1.
	 */
	private void snapToNearestPage() {
		int centerScreen = (getScrollX() + (getWidth() / 2)) / getWidth();
		scrollToPage(centerScreen);
	}

	private void init(Context context) {
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(new PageGestureListener(this, context));
	}

	public void scrollToPage(int page) {
		// Drops focus from the outgoing page's child so focus does not stay on a page moved off
		// screen.
		if (getFocusedChild() != null && page != currentPage && getFocusedChild() == getChildAt(currentPage)) {
			getFocusedChild().clearFocus();
		}
		final int newX = page * getWidth();
		final int delta = newX - getScrollX();
		// The duration is twice the distance in milliseconds, so a 480 pixel move takes 960 ms.
		scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
		// currentPage and the callback update at once, before the animation ends.
		currentPage = page;
		if(scrollToScreenCallback != null) {
			scrollToScreenCallback.onPageSelected(currentPage);
		}
	}

	@Override
	public void computeScroll() {
		// Runs during drawing: each step moves to the scroller's current x and requests another
		// frame until the animation ends.
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		}
	}

	public int getSelection() {
		return currentPage;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.setVisibility(View.VISIBLE);
			child.measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
			// Pages sit side by side at i * getWidth(). Placement uses the view's width, while
			// measuring uses right - left.
			child.layout(i * getWidth() + 0, 0, i * getWidth() + getWidth(), getHeight());
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		gestureDetector.onTouchEvent(event);
		final int action = event.getAction();
		switch (action)
		{
			case MotionEvent.ACTION_UP:
				// A touch already marked handled is not snapped again. Resetting the flag readies
				// the next gesture.
				if (!touchHandled) snapToNearestPage();
				touchHandled = false;
				break;
		}
		// Always consumes the event so the rest of the gesture keeps arriving here.
		return true;
	}

	public void setScrollToScreenCallback(ScrollToScreenListener scrollToScreenCallback) {
		this.scrollToScreenCallback = scrollToScreenCallback;
	}

}
