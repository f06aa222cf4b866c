/*
 * Vertical LinearLayout that watches drags over its content and decides whether they are refresh
 * pulls. onInterceptTouchEvent records the touch-down position and takes over the gesture once the
 * finger passes the touch slop while the content is at its top or bottom edge. onTouchEvent then
 * waits for the finger to lift and fires the header or footer listener if the travel reached the
 * pull distance. The refreshing flag blocks a new pull until the caller reports completion.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.LinearLayout;

/**
 * 包住一个列表的布局：列表在顶部时继续下拉触发 onHeaderRefresh，在底部时继续上拉触发 onFooterRefresh。
 * 同一时间只有一次拉动在进行，直到调用 onRefreshComplete 或 onLoadMoreComplete，两者都结束它。
 */
public class PullToRefreshView extends LinearLayout {
    /**
     * Minimum travel to trigger a refresh, in dp; onTouchEvent multiplies it by the display
     * density, so at density 2 it is 120 px.
     */
    private static final int PULL_DISTANCE_DP = 60;

    private OnHeaderRefreshListener headerListener;
    private OnFooterRefreshListener footerListener;
    /**
     * Set when a listener is fired and cleared only by onRefreshComplete or onLoadMoreComplete;
     * while set, released pulls do nothing.
     */
    private boolean refreshing;
    private float downY;
    /**
     * True from the moment this view intercepts a drag until that gesture ends with up or cancel.
     */
    private boolean tracking;
    private final int touchSlop;

    public PullToRefreshView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnHeaderRefreshListener(OnHeaderRefreshListener listener) {
        this.headerListener = listener;
    }

    public void setOnFooterRefreshListener(OnFooterRefreshListener listener) {
        this.footerListener = listener;
    }

    /** 拉动结束 */
    public void onRefreshComplete() {
        // Either completion method clears the same flag, so calling the wrong one still unblocks
        // both directions.
        refreshing = false;
    }

    /** 拉动结束 */
    public void onLoadMoreComplete() {
        refreshing = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Saved so onTouchEvent can measure the total travel from the original touch-down
                // point on release.
                downY = ev.getY();
                tracking = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Positive dy is a downward drag. It is taken only at the top, and a negative dy
                // only at the bottom; other drags stay with the child so it can scroll normally.
                if ((dy > touchSlop && isAtTop()) || (dy < -touchSlop && isAtBottom())) {
                    tracking = true;
                    // Returning true steals the rest of the gesture, so later move and up events
                    // reach onTouchEvent instead of the child.
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            // Events this view did not intercept get the plain LinearLayout handling.
            return super.onTouchEvent(ev);
        }
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_UP) {
            tracking = false;
            float dy = ev.getY() - downY;
            float distance = PULL_DISTANCE_DP * getResources().getDisplayMetrics().density;
            // A downward release of at least the pull distance fires the header listener, but only
            // if no refresh is already running and a listener is set.
            if (dy >= distance && !refreshing && headerListener != null) {
                refreshing = true;
                headerListener.onHeaderRefresh(this);
            } else if (dy <= -distance && !refreshing && footerListener != null) {
                refreshing = true;
                footerListener.onFooterRefresh(this);
            }
        } else if (action == MotionEvent.ACTION_CANCEL) {
            tracking = false;
        }
        // Returning true keeps move events coming until the finger is lifted.
        return true;
    }

    /**
     * Prefers the first AbsListView child; otherwise uses the first child, or null when there are
     * no children.
     */
    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof AbsListView) {
                return child;
            }
        }
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean isAtTop() {
        View v = content();
        if (v instanceof AbsListView) {
            AbsListView list = (AbsListView) v;
            // An empty list counts as being at the top, so a pull can still refresh it.
            if (list.getChildCount() == 0) {
                return true;
            }
            // At the top means row 0 is visible and not scrolled above the list's top padding.
            return list.getFirstVisiblePosition() == 0 && list.getChildAt(0).getTop() >= list.getPaddingTop();
        }
        // For other views, -1 asks whether the view can scroll up; no content counts as being at
        // the top.
        return v == null || !v.canScrollVertically(-1);
    }

    private boolean isAtBottom() {
        View v = content();
        if (v instanceof AbsListView) {
            AbsListView list = (AbsListView) v;
            int count = list.getChildCount();
            if (count == 0) {
                return true;
            }
            // At the bottom means the last adapter item is visible and its bottom edge sits inside
            // the bottom padding.
            return list.getLastVisiblePosition() == list.getCount() - 1
                    && list.getChildAt(count - 1).getBottom() <= list.getHeight() - list.getPaddingBottom();
        }
        return v == null || !v.canScrollVertically(1);
    }
}
