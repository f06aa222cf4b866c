/*
 * Click handler for the back control of the item screen; any click finishes the activity it was
 * built with.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class ZuixiangyangBackListener implements View.OnClickListener {
	final ZuixiangyangItemActivity activity;

	ZuixiangyangBackListener(ZuixiangyangItemActivity zuixiangyangitemactivity) {
		super();
		activity = zuixiangyangitemactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
