/*
 * Removes the list's sticky header from the parent and adds it back as the last child, full width
 * and 50 pixels high, so it sits on top.
 */
package com.renbevel.library.core.widget;

import android.view.ViewGroup;
import android.widget.AbsListView;

class HeaderReattachTask implements Runnable {

  final GroupHeaderClickListener owner;

  HeaderReattachTask(GroupHeaderClickListener owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.parent.removeView(owner.listView.stickyHeader);
    owner.parent.addView(owner.listView.stickyHeader, new AbsListView.LayoutParams(
        ViewGroup.LayoutParams.FILL_PARENT, 50));
  }
}
