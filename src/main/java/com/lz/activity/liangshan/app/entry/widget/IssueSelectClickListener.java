/*
 * Click handler that opens a fresh IssueSelectDialog on each click, listing the displayer's
 * volumeNames with no secondary list, and keeps the dialog in volumeDialog.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class IssueSelectClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	IssueSelectClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		owner.volumeDialog = new IssueSelectDialog(owner, owner.getContext(),
				owner.volumeNames, null, owner.versionView,
				owner.contentDelegate, owner.seekBar);
		owner.volumeDialog.show();
	}
}
