/*
 * Click handler for the back control of the making-item screen; any click finishes the activity it
 * was built with.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class XiangyangMakingItemBackListener implements View.OnClickListener {
	final XiangyangMakingItemActivity activity;

	XiangyangMakingItemBackListener(XiangyangMakingItemActivity xiangyangmakingitemactivity) {
		super();
		activity = xiangyangmakingitemactivity;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
