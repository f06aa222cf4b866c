/*
 * Applies a tapped issue. It notifies the callback, shows the issue name on the label and stores
 * its index in the tag, then resets the page label's tag and the seek bar to page 0 before
 * closing.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;
import android.widget.AdapterView;

class IssueSelectItemListener implements android.widget.AdapterView.OnItemClickListener {
	final IssueSelectDialog owner;

	IssueSelectItemListener(IssueSelectDialog issueselectdialog) {
		owner = issueselectdialog;
	}

	@Override
	public void onItemClick(AdapterView adapterview, View view, int i, long l) {
		owner.listener.onIssueSelected(i);
		owner.label.setText((CharSequence) owner.items.get(i));
		owner.label.setTag(Integer.valueOf(i));
		owner.owner.nameView.setTag(Integer.valueOf(0));
		owner.progressBar.setProgress(0);
		owner.dismiss();
	}
}
