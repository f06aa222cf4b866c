/*
 * Handles a tap on the sticky group header: collapses the list's current group, then posts
 * HeaderReattachTask so the header is reattached after this click returns.
 */
package com.renbevel.library.core.widget;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 点击事件处理器
 * 
 */
class GroupHeaderClickListener implements View.OnClickListener {

  /**
   * 父视图
   */
  final FrameLayout parent;

  /**
   * 携带标头组的列表
   */
  final QQExtListView listView;

  /**
   * 组建点击事件处理器：携带标头组的列表和父视图
   * 
   * @param listView
   *          携带标头组的列表
   * @param parent
   *          父视图
   */
  GroupHeaderClickListener(QQExtListView listView, FrameLayout parent) {
    this.listView = listView;
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    listView.collapseGroup(listView.currentGroup);
    // new Handler() binds to the calling thread's looper, which here is the UI thread running
    // onClick.
    new Handler().post(new HeaderReattachTask(this));
  }
}
