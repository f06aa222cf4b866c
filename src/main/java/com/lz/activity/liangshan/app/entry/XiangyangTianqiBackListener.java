/*
 * Click handler for the back control of the weather screen; any click finishes the activity it was
 * built with.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.View;

class XiangyangTianqiBackListener implements View.OnClickListener {
	final XiangyangTianqi activity;

	XiangyangTianqiBackListener(XiangyangTianqi xiangyangtianqi) {
		super();
		activity = xiangyangtianqi;
	}

	public void onClick(View view) {
		activity.finish();
	}
}
