/*
 * Reports a tap on a paper row to the search listener as mode 1 with the row's Integer tag, the
 * same mode and index that SearchResultView.getItem uses for papers.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;
import android.widget.LinearLayout;

class ItemClickListener implements View.OnClickListener {

	final SearchResultView parent;
	final LinearLayout layout;

	ItemClickListener(SearchResultView parent, LinearLayout layout) {
		this.parent = parent;
		this.layout = layout;
	}

	@Override
	public void onClick(View v) {
		parent.searchListener.onPositionSelected(1, (Integer) layout.getTag());
	}
	
}
