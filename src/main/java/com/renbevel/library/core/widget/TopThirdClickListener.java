/*
 * Top-toolbar tap handler that selects index 2 and then, when a delegate is set, calls
 * onThirdTopItemSelected.
 */
package com.renbevel.library.core.widget;

import android.view.View;

/**
 * 顶部工具条第三个按钮点击事件处理器。
 */
class TopThirdClickListener implements View.OnClickListener {

	final ToolbarTop toolbar;

	TopThirdClickListener(ToolbarTop toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		this.toolbar.setSelection(2);
		if(null != toolbar.delegate) {
			toolbar.delegate.onThirdTopItemSelected();
		}
	}

}
