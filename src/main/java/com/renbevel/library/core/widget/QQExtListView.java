/*
 * Expandable list that listens to its own scrolling and keeps a header view for the group whose
 * child sits at the top edge. The header is shown as the last child of the list's FrameLayout
 * parent. Each scroll maps the item at point (0, 0) to a group: moving to a higher group swaps in
 * a fresh header from the adapter, and moving to a lower one empties the current header.
 * GroupHeaderClickListener and HeaderReattachTask share currentGroup and stickyHeader.
 */
package com.renbevel.library.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * 带标头组的ListView
 * 
 */
public class QQExtListView extends ExpandableListView implements AbsListView.OnScrollListener {
  
  /**
   * -1 means the top row is a group row, or nothing has been seen yet.
   */
  int currentGroup = -1;
  
  /**
   * 表头组
   */
  LinearLayout stickyHeader;
  
  /**
   * 适配器
   */
  private ExpandableListAdapter adapter = null;
  
  public QQExtListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    super.setOnScrollListener(this);
  }
  
  public QQExtListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    super.setOnScrollListener(this);
  }
  
  /**
   * 滚动状态改变事件
   * 
   * @param view
   *            视图
   * @param scrollState
   *            滚动状态
   */
  @Override
  public void onScrollStateChanged(AbsListView view, int scrollState) {}
  
  /**
   * 滚动事件
   * 
   * @param view
   *            视图
   * @param firstVisibleItem
   *            起始可见项目
   * @param visibleItemCount
   *            可见项目总数
   * @param totalItemCount
   *            总量
   */
  @Override
  public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
      int totalItemCount) {
    if (adapter == null) adapter = this.getExpandableListAdapter();
    // pointToPosition gives -1 when no item covers the top-left point, and then nothing changes.
    int point = view.pointToPosition(0, 0);
    if (point != -1) {
      long position = ((QQExtListView) view).getExpandableListPosition(point);
      int currentGroup = ExpandableListView.getPackedPositionGroup(position), currentSubGroup = ExpandableListView
          .getPackedPositionChild(position);
      // A group row at the top needs no header, e.g. scrolling back up to group 2's own row gives
      // -1, which is lower, so the header is emptied.
      if (currentSubGroup < 0) currentGroup = -1;
      if (currentGroup < this.currentGroup) {
        this.currentGroup = currentGroup;
        if (stickyHeader != null) {
          stickyHeader.removeAllViews();
        }
      } else if (currentGroup > this.currentGroup) {
        FrameLayout parent = ((FrameLayout) this.getParent()); // 父视图
        this.currentGroup = currentGroup;
        if (stickyHeader != null) // 移除旧的表头组
        {
          parent.removeView(stickyHeader);
        }
        stickyHeader = (LinearLayout) getExpandableListAdapter().getGroupView(
            currentGroup, true, null, null);
        stickyHeader.setOnClickListener(new GroupHeaderClickListener(this, parent));
        // Index getChildCount() adds the header last, so it draws over the list; its height is 50
        // pixels.
        parent.addView(stickyHeader, parent.getChildCount(), new LayoutParams(
            ViewGroup.LayoutParams.FILL_PARENT, 50));
        stickyHeader.setVisibility(View.VISIBLE);
      }
    }
  }
  
}
