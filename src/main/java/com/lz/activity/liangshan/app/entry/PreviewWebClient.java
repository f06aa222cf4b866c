/*
 * Ties WebView load events to PreviewActivity's progress indicator and content view.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.liangshan.core.util.Logger;

class PreviewWebClient extends WebViewClient {

	final PreviewActivity activity;
	
	PreviewWebClient(PreviewActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideProgress();
		Logger.logDebug("page finished");
		String voicePath = AppConfig.voicePath;
		// Passes the preview folder under AppConfig.voicePath to the page's getsrc function. With
		// voicePath "/v", the call is javascript:getsrc('/v/preview/').
		activity.contentView.loadPage("javascript:getsrc('" + voicePath+"/preview/"+"')");
		activity.contentView.showBar();
		
		// A queued name selection is applied only after the page has loaded. -1 marks that nothing
		// is waiting, so each selection runs once.
		if(activity.pendingAction != -1) {
			activity.contentView.setNameSelection(activity.pendingAction);
			activity.pendingAction = -1;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showProgress();
		
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		// Keeps the new zoom as the initial scale.
		activity.contentView.getWebView().setInitScale(newScale);
	}
}
