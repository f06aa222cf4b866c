/*
 * Lays its children side by side, each the size of this view, and pages between them horizontally
 * with a Scroller. Touches go to a GestureDetector with a ScrollGestureListener. On release the
 * view snaps to the nearest screen unless touchHandled was set. scrollToScreen starts the
 * animation, computeScroll drives it frame by frame, and the registered callback is told the new
 * screen.
 */
package com.lz.activity.liangshan.app.entry.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ContentScrollViewGroup extends ViewGroup {
    ScrollToScreenListener scrollCallback;
    
    int currentScreen;
    /**
     * Cleared on every ACTION_UP, so it affects only the gesture during which it was set.
     */
    boolean touchHandled;
    
    private Scroller scroller;
    private GestureDetector gestureDetector;
    
    private void snapToNearestScreen() {
        // Rounds to the nearest page: with width 480 and scrollX 300, (300 + 240) / 480 = 1.
        int screen = (getScrollX() + getWidth() / 2) / getWidth();
        scrollToScreen(screen);
    }
    
    private void initScrolling(Context context) {
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(new ScrollGestureListener(this, context));
    }
    
    public void scrollToScreen(int screen) {
        // Focus is cleared only when the focused child is the page being left.
        if (getFocusedChild() != null && screen != currentScreen && getFocusedChild() == getChildAt(currentScreen)) {
            getFocusedChild().clearFocus();
        }
        int newX = getWidth() * screen;
        int delta = newX - getScrollX();
        // The duration is twice the distance in milliseconds, so 480 pixels take 960 ms. The
        // screen index is not clamped to the child count.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
        invalidate();
        currentScreen = screen;
        if (scrollCallback != null) {
            scrollCallback.onPageSelected(currentScreen);
        }
    }
    
    public void computeScroll() {
        // True while the animation runs; each step scrolls and schedules another redraw until it
        // ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
    
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility(View.VISIBLE);
            // Each child is measured to this view's size and placed at i times the width, so child
            // 2 of a 480-wide view spans 960 to 1440.
            child.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(b - t, MeasureSpec.EXACTLY));
            child.layout(0 + getWidth() * i, 0, getWidth() * i + getWidth(), getHeight());
        }
    }
    
    public boolean onTouchEvent(MotionEvent event) {
        gestureDetector.onTouchEvent(event);
        switch (event.getAction()) {
        case MotionEvent.ACTION_UP: {
            // Snap unless the gesture listener already handled the touch
            if (!touchHandled) {
                snapToNearestScreen();
            }
            touchHandled = false;
            break;
        }
        }
        // Returning true keeps the rest of the gesture coming to this view.
        return true;
    }
    
    public void setScrollToScreenCallback(ScrollToScreenListener callback) {
        scrollCallback = callback;
    }
    
    public ContentScrollViewGroup(Context context, AttributeSet attributeset) {
        super(context, attributeset);
        initScrolling(context);
    }
    
    public ContentScrollViewGroup(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        initScrolling(context);
    }
    
}
