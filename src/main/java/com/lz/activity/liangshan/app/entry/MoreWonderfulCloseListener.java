/*
 * Closes the MoreWonderfulActivity it was built with, via finish, whenever the attached view is
 * clicked.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class MoreWonderfulCloseListener implements View.OnClickListener {
	final MoreWonderfulActivity activity;

	MoreWonderfulCloseListener(final MoreWonderfulActivity activity) {
		this.activity = activity;
	}

	@Override
    public void onClick(final View view) {
        activity.finish();
    }
}
