/*
 * On a click, collapses the list view's current group and then posts a ReattachRunnable that
 * re-adds the floating header to the container.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;

class CollapseClickListener implements View.OnClickListener {
	
	final QExtListView listView;
	final FrameLayout container;

	CollapseClickListener(QExtListView listView, FrameLayout container) {
		this.listView = listView;
		this.container = container;
	}

	@Override
	public void onClick(android.view.View v) {
		listView.collapseGroup(listView.currentGroup);
		// The Handler binds to the clicking thread's Looper, so the reattach runs after this click
		// returns, not during the collapse.
		new Handler().post(new ReattachRunnable(this));
	}

}
