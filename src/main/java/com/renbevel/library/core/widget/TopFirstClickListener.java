/*
 * Top-toolbar tap handler: selects index 0, logs the indicator bar's current width at warn level,
 * then calls onFirstTopItemSelected when a delegate is set.
 */
package com.renbevel.library.core.widget;

import android.view.View;

import com.renbevel.library.core.location.Logger;

/**
 * 顶部工具条第一个按钮点击事件处理器。
 */
class TopFirstClickListener implements View.OnClickListener {

	final ToolbarTop toolbar;

	TopFirstClickListener(ToolbarTop toolbar) {
		this.toolbar = toolbar;
	}

	@Override
	public void onClick(View v) {
		this.toolbar.setSelection(0);
		Logger.warn("highlightImageViews width : " + toolbar.indicatorBar.getWidth());
		if(null != toolbar.delegate) {
			toolbar.delegate.onFirstTopItemSelected();
		}
	}

}
