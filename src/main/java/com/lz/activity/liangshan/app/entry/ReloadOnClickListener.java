/*
 * Handles the button of OfflineLoadTask's missing-file dialog by hiding progress and finishing the
 * offline activity; nothing is reloaded.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.DialogInterface;

class ReloadOnClickListener implements DialogInterface.OnClickListener {

	final OfflineLoadTask owner;
	
	ReloadOnClickListener(OfflineLoadTask owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.hideProgress();
		owner.activity.finish();
	}

}
