/*
 * Turns WebView page events into handler messages for PaperWeiboActivity: what 1 when a page
 * starts and what 2 when it finishes, so the activity's handler does the UI work.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class PreviewPageClient extends WebViewClient {

	final PaperWeiboActivity activity;
	
	PreviewPageClient(PaperWeiboActivity activity) {
		super();
		this.activity = activity;
	}
	
	
	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		this.activity.handler.sendEmptyMessage(2);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		this.activity.handler.sendEmptyMessage(1);
	}
	
}
