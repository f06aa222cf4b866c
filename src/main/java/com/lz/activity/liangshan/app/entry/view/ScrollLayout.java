/*
 * Pages horizontally among children laid out one after another, following the finger while
 * dragging and snapping to a page on release. onInterceptTouchEvent takes a gesture once it moves
 * sideways past the touch slop, or when it starts during a running animation. onTouchEvent drags
 * with scrollBy and picks the target page from the fling velocity. snapToScreen animates through
 * the Scroller that computeScroll advances. currentScreen is shared by these paths and by
 * onMeasure, which realigns the scroll to it. An optional Handler and page indicator are told of
 * page changes.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ScrollLayout extends ViewGroup {

	private Scroller scroller;
	/**
	 * Index of the page shown or being animated to; set by snapToScreen and setToScreen.
	 */
	private int currentScreen;
	private int defaultScreen = 0;
	private float lastTouchX;
	private float lastTouchY;
	/**
	 * Distance in pixels a touch may move before it counts as a drag.
	 */
	private int touchSlop;
	private final static int TOUCH_STATE_REST = 0;
	private final static int TOUCH_STATE_SCROLLING = 1;
	private int touchState = TOUCH_STATE_REST;
	private VelocityTracker velocityTracker;
	private Handler handler;
	private ScrollPageControlView pageIndicator;

	public ScrollLayout(Context context) {
		super(context);
		scroller = new Scroller(context);
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are placed on every layout, in a row of their measured widths, skipping any
		// that are GONE.
		int childleft = 0;
		final int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			final View childView = getChildAt(i);
			if (childView.getVisibility() != View.GONE) {
				final int childwidth = childView.getMeasuredWidth();
				childView.layout(childleft, 0,
						childleft + childwidth, childView.getMeasuredHeight());
				childleft += childwidth;
			}
		}
	}

	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// A dialog window measures its content first with AT_MOST, so only an unspecified width
		// is refused.
		if (widthMode == MeasureSpec.UNSPECIFIED) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		// RelativeLayout measures a child of fixed height first with AT_MOST, so only an
		// unspecified height is refused.
		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		if (heightMode == MeasureSpec.UNSPECIFIED) {
			throw new IllegalStateException(
					"ScrollLayout only can run at EXACTLY mode!");
		}

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			// Children get this layout's own specs, so each is as wide as the layout and pages
			// line up at multiples of its width.
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Keeps the scroll on the current page after a size change; page 2 at width 480 scrolls to
		// 960.
		scrollTo( currentScreen * width, 0);
	}

	public void snapToCurrentScreen() {
		final int width = getWidth();
		// Nearest page by rounding: width 480 and scrollX 700 give (700 + 240) / 480 = 1.
		final int screenWidth = (getScrollX()+width/2) / width;
		snapToScreen(screenWidth);
	}

	public void snapToScreen(int whichScreen) {
		// Clamped to valid pages: with 3 children, 5 becomes 2 and -1 becomes 0.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// When the scroll is already aligned, nothing happens, and currentScreen and the indicator
		// keep their values.
		if (getScrollX() != (whichScreen * getWidth())) {
			final int dx = whichScreen * getWidth() - getScrollX();
			// The duration is half the distance in milliseconds, so 480 pixels take 240 ms.
			scroller.startScroll(getScrollX(), 0, dx, 0, Math.abs(dx) / 2);
			currentScreen = whichScreen;
			invalidate();
			if (pageIndicator != null)
				pageIndicator.showPageIndicator(whichScreen);
		}
	}

	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			scrollTo(scroller.getCurrX(), scroller.getCurrY());
			postInvalidate();
		}
	}

	public int getCurScreen() {
		return currentScreen;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// Once dragging, later moves are taken without further checks.
		if ((action == MotionEvent.ACTION_MOVE)
				&& (touchState != TOUCH_STATE_REST))
			return true;

		final float x = ev.getX();
		final float y = ev.getY();
		
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			lastTouchX = x;
			lastTouchY = y;
			// A touch that lands during an animation is taken at once, so onTouchEvent can stop
			// the scroll.
			touchState = scroller.isFinished() ? TOUCH_STATE_REST
					: TOUCH_STATE_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			final int xDiff = (int) Math.abs(lastTouchX - x);
			// Only horizontal travel is checked; vertical moves stay with the children.
			if (xDiff > touchSlop) {
				touchState = TOUCH_STATE_SCROLLING;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			break;
		default:break;
		}
		return touchState != TOUCH_STATE_REST;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (velocityTracker == null) {
			// Created lazily for each gesture and recycled on ACTION_UP.
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);

		final int action = event.getAction();
		final float x = event.getX();
		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				// Stops any running snap so the drag starts from the current position.
				scroller.abortAnimation();
			}
			lastTouchX = x;
			break;
		case MotionEvent.ACTION_MOVE:
			// Moving the finger left gives a positive delta and scrolls toward later pages.
			final int deltaX = (int) (lastTouchX - x);
			lastTouchX = x;
			scrollBy(deltaX, 0);
			break;
		case MotionEvent.ACTION_UP: 
			    final VelocityTracker velocityTracker1 = velocityTracker;
				// Units of 1000 give pixels per second; a positive value means the finger moved
				// right.
				velocityTracker1.computeCurrentVelocity(1000);
				int velocityX = (int) velocityTracker1.getXVelocity();
				// Flings between the first two screens are also reported to the handler
				if (handler != null && velocityX > 300 && currentScreen == 1) {
					// Message 9 is sent before snapping back from page 1 to page 0; message 10 is
					// sent below for page 0 to page 1.
					handler.sendEmptyMessage(9);
					snapToScreen(currentScreen - 1);
				} else if (handler != null && velocityX < -300
						&& currentScreen == 0) {
					handler.sendEmptyMessage(10);
					snapToScreen(currentScreen + 1);
				} else if (velocityX > 300 && currentScreen > 0) {
					// Without a handler, or away from pages 0 and 1, a fling faster than 300
					// pixels per second moves one page against the finger's direction, within
					// bounds.
					snapToScreen(currentScreen - 1);
				} else if (velocityX < -300
						&& currentScreen < getChildCount() - 1) {
					snapToScreen(currentScreen + 1);
				} else {
					// A slower release snaps to whichever page is nearest.
					snapToCurrentScreen();
				}
				if (velocityTracker != null) {
					velocityTracker.recycle();
					velocityTracker = null;
				}
				// Reset so the next intercept check starts from rest.
				touchState = TOUCH_STATE_REST;
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = TOUCH_STATE_REST;
			break;
		default:break;
		}
		return true;
	}

	public void setHandler(Handler mHandler) {
		this.handler = mHandler;
	}

	public void setToScreen(int whichScreen) {
		// Jumps without animation and without notifying the page indicator.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		currentScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
	}

	public void setSnapToScreenCallback(ScrollPageControlView pagerlControlView) {
		pageIndicator = pagerlControlView;
		
	}
}
