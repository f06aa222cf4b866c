/*
 * Applies a tapped page. The label takes the page name and its index as tag, the seek bar moves
 * there, the callback is told, and pageIndex is read back from the bar.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;
import android.widget.AdapterView;

class PageSelectItemListener implements android.widget.AdapterView.OnItemClickListener {
	final PageSelectDialog owner;

	PageSelectItemListener(PageSelectDialog pageselectdialog) {
		owner = pageselectdialog;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		owner.label.setText(((String) owner.items.get(i)).toString());
		owner.label.setTag(Integer.valueOf(i));
		owner.progressBar.setProgress(i);
		owner.listener.onPageSelected(i);
		// Reading from the bar keeps pageIndex within the bar's range, because SeekBar clamps:
		// picking 5 on a bar with max 3 stores 3.
		owner.owner.pageIndex = owner.progressBar.getProgress();
		owner.dismiss();
	}
}
