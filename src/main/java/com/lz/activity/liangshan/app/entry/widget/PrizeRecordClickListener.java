/*
 * Forwards a row tap to the list view's delegate along with the row layout; the delegate must
 * already be set, or the call throws NullPointerException.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;
import android.widget.LinearLayout;

class PrizeRecordClickListener implements View.OnClickListener {
	
	final PrizeRecordListView listView;
	final LinearLayout layout;
	
	PrizeRecordClickListener(PrizeRecordListView listView, LinearLayout layout) {
		this.listView = listView;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		listView.delegate.onLayoutClick(layout);
	}

}
