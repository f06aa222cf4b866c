/*
 * Reports page-load progress for TreasureActivity's WebView: onPageStarted posts message 1 and
 * onPageFinished posts message 2 to the activity handler, each after calling the WebViewClient
 * default.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class TreasureWebViewClient extends WebViewClient {
	final TreasureActivity activity;

	TreasureWebViewClient(TreasureActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.handler.sendEmptyMessage(2);
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.handler.sendEmptyMessage(1);
	}
}
