/*
 * Click handler that opens a fresh PageSelectDialog listing plateNames, with magics as the second
 * list and bound to the page label and seek bar, and stores it in magicsDialog.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class PageSelectClickListener implements android.view.View.OnClickListener {
	final ContentDisplyer owner;

	PageSelectClickListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onClick(View view) {
		owner.magicsDialog = new PageSelectDialog(owner, owner.getContext(),
				owner.plateNames, owner.magics, owner.nameView,
				owner.contentDelegate, owner.seekBar);
		owner.magicsDialog.show();
	}
}
