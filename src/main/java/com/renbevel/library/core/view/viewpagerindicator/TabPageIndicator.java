/*
 * Shows a scrollable row of tabs, one per ViewPager page and titled by the adapter, and keeps the
 * selected tab in step with the pager's current page. setViewPager makes this view the pager's
 * page-change listener and rebuilds the tabs through notifyDataSetChanged. Page changes then come
 * back through onPageSelected into setCurrentItem, which marks the tab and centres it with a
 * posted animateToTab runnable. Every scroll change reschedules scrollCheckTask, so the stop check
 * runs only once scrolling pauses. Tab clicks and the stop check are handled by TabClickListener
 * and ScrollCheckRunnable, which are both constructed with this indicator.
 */
package com.renbevel.library.core.view.viewpagerindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 标签页指示器（基于 ViewPagerIndicator 的 TabPageIndicator）：一行可横向滚动的标签，
 * 每页一个 TabView，与 ViewPager 同步选中；滚动停止后由 ScrollCheckRunnable 通知 ScrollStateListener。
 */
public class TabPageIndicator extends HorizontalScrollView implements TabPageChangeListener {

    /**
     * The bound pager, null until setViewPager; setCurrentItem and notifyDataSetChanged both need
     * it.
     */
    ViewPager viewPager;
    TabSelectListener tabSelectListener;
    ScrollStateListener scrollStateListener;
    /**
     * The outside listener that receives every page event passed on from this indicator, since the
     * indicator itself takes the pager's one listener slot.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /** 放置各个 TabView 的横向布局 */
    final LinearLayout tabLayout;
    /** 标签布局的总宽度（像素），onMeasure 中更新 */
    int contentWidth;
    /** 两端留白（像素），视为“在起点” */
    int edgeOffset;
    /**
     * The scroll position taken at the last scroll change, for scrollCheckTask to compare against.
     */
    int lastScrollX;
    /** 标签最大宽度，0 或负数表示不限制 */
    int maxTabWidth;
    /** 检查滚动是否停止的间隔（毫秒） */
    int scrollCheckDelay = 100;
    /**
     * Created once in the constructor, re-posted on each scroll change and removed on detach.
     */
    Runnable scrollCheckTask;
    private int selectedIndex;
    /**
     * The pending centring runnable, which becomes null once it has run; it is kept so that a
     * newer selection cancels an older one and an attach can post it again.
     */
    private Runnable tabSelector;

    public TabPageIndicator(Context context) {
        this(context, null);
    }

    /**
     * tabLayout is the scroll view's only child, as tall as the parent and as wide as its tabs.
     */
    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        tabLayout = new LinearLayout(context);
        addView(tabLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        scrollCheckTask = new ScrollCheckRunnable(this);
    }

    /** 绑定 ViewPager 之前复位：清空标签，回到第一个并滚回起点 */
    public void init() {
        tabLayout.removeAllViews();
        selectedIndex = 0;
        scrollTo(0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        // An exact width lets the tabs stretch to fill the view through fillViewport; otherwise
        // the tabs keep their own widths and may scroll.
        final boolean lockedExpanded = widthMode == MeasureSpec.EXACTLY;
        setFillViewport(lockedExpanded);

        final int childCount = tabLayout.getChildCount();
        // The tab width cap comes from the available width. For a 1000 px width, three or more
        // tabs are capped at 400 px each and two tabs at 500 px. A single tab or an unspecified
        // width gives -1, meaning no limit.
        if (childCount > 1 && (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST)) {
            if (childCount > 2) {
                maxTabWidth = (int) (MeasureSpec.getSize(widthMeasureSpec) * 0.4f);
            } else {
                maxTabWidth = MeasureSpec.getSize(widthMeasureSpec) / 2;
            }
        } else {
            maxTabWidth = -1;
        }

        // super.onMeasure measures tabLayout, so its width can only be read after this call.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        contentWidth = tabLayout.getMeasuredWidth();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // 滚动停止时（两次读取 scrollX 相同）由 scrollCheckTask 通知监听器
        lastScrollX = getScrollX();
        removeCallbacks(scrollCheckTask);
        postDelayed(scrollCheckTask, scrollCheckDelay);
    }

    private void animateToTab(final int position) {
        final View tabView = tabLayout.getChildAt(position);
        if (tabView == null) {
            return;
        }
        // Only the latest centring request stays pending; an earlier one still waiting is
        // cancelled.
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
        // The target is worked out when the runnable runs, after layout, so tab positions are
        // final. For example, a tab at left 600 and 200 px wide in a 1000 px view scrolls to 600 -
        // 400 = 200, which centres it.
        tabSelector = new Runnable() {
            public void run() {
                final int scrollPos = tabView.getLeft() - (getWidth() - tabView.getWidth()) / 2;
                smoothScrollTo(scrollPos, 0);
                tabSelector = null;
            }
        };
        post(tabSelector);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A centring request still pending is posted again on attach, so the selected tab still
        // ends up centred.
        if (tabSelector != null) {
            post(tabSelector);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        // Both pending callbacks are dropped so that neither runs against a detached view.
        super.onDetachedFromWindow();
        if (tabSelector != null) {
            removeCallbacks(tabSelector);
        }
        removeCallbacks(scrollCheckTask);
    }

    /**
     * Each tab stores its page index and gets a click listener bound to this indicator.
     */
    private void addTab(int index, CharSequence text) {
        final TabView tabView = new TabView(this, getContext());
        tabView.index = index;
        tabView.setFocusable(true);
        tabView.setOnClickListener(new TabClickListener(this));
        tabView.setText(text);
        tabLayout.addView(tabView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        setCurrentItem(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    public void setViewPager(ViewPager view) {
        // Binding the same pager again is ignored, so the tabs are not rebuilt.
        if (viewPager == view) {
            return;
        }
        // The previous pager stops reporting here before the new one is checked.
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        // With no adapter there are no page titles, so binding fails with IllegalStateException
        // and the new pager is not bound.
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        view.setOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        // Binding comes first, because setCurrentItem throws while no pager is bound.
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /** 按适配器的页标题重建所有标签 */
    public void notifyDataSetChanged() {
        // The tabs are rebuilt from scratch, and a null page title becomes an empty tab.
        tabLayout.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        final int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            addTab(i, title == null ? "" : title);
        }
        if (selectedIndex > count) {
            selectedIndex = count - 1;
        }
        // The kept selection is applied again to the new tabs and to the pager.
        setCurrentItem(selectedIndex);
        requestLayout();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        // The pager is set first; then only the tab at item is marked selected and centred. An
        // item with no tab leaves every tab unselected, and nothing scrolls.
        selectedIndex = item;
        viewPager.setCurrentItem(item);

        final int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            final View child = tabLayout.getChildAt(i);
            final boolean isSelected = (i == item);
            child.setSelected(isSelected);
            if (isSelected) {
                animateToTab(item);
            }
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        tabSelectListener = listener;
    }

    public void setScrollStateListener(ScrollStateListener listener) {
        scrollStateListener = listener;
    }

    public void setEdgeOffset(int edgeOffset) {
        this.edgeOffset = edgeOffset;
    }
}
