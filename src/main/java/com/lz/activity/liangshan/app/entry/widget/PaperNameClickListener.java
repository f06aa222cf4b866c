/*
 * Click handler attached to one paper entry of a PaperListView; it keeps the paper and that
 * entry's layout so a tap is reported together with the row it came from.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;
import android.widget.LinearLayout;

import com.lz.activity.liangshan.core.db.bean.Paper;

/**
 * Passes the paper's id as a string and its code as the page URL to the delegate. If no delegate
 * is set, the tap is dropped.
 */
class PaperNameClickListener implements View.OnClickListener {
	
	final PaperListView parent;
	final Paper paper;
	final LinearLayout itemLayout;
	
	PaperNameClickListener(PaperListView parent, Paper paper, LinearLayout itemLayout) {
		this.parent = parent;
		this.paper = paper;
		this.itemLayout = itemLayout;
	}
	
	@Override
	public void onClick(View v) {
		// The delegate is read from the parent on every tap, so one assigned after the rows were
		// built still gets the call.
		if (parent.delegate != null) {
			parent.delegate.onPaperClick(paper.getId() + "", paper.getVersionId(), itemLayout);
		}
	}
	
}
