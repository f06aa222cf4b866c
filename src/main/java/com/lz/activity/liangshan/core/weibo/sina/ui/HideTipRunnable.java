/*
 * Hides the browse screen's tip text. BrowseHandler posts this with a 1000 ms delay after showing
 * an empty-result message.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.view.View;

class HideTipRunnable implements Runnable {
	
	final BrowseHandler handler;
	
	HideTipRunnable(BrowseHandler handler){
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.locationText.setVisibility(View.GONE);
	}
}
