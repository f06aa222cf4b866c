/*
 * Top-toolbar tap handler that selects index 1 and then, when a delegate is set, calls
 * onSecondTopItemSelected.
 */
package com.renbevel.library.core.widget;

import android.view.View;

/**
 * 顶部工具条第二个按钮点击事件处理器。
 */
class TopSecondClickListener implements View.OnClickListener {

	final ToolbarTop toolbar;

	TopSecondClickListener(ToolbarTop toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		this.toolbar.setSelection(1);
		if(null != toolbar.delegate) {
			toolbar.delegate.onSecondTopItemSelected();
		}
	}

}
