/*
 * Ties the offline WebView's page lifecycle to the activity. Progress shows when a page starts and
 * hides when it finishes; after that, the page is given a server url chosen by carrier and the
 * last selection is restored.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.liangshan.common.config.CarrierInfo;
import com.lz.activity.liangshan.core.ServerConfig;
import com.lz.activity.liangshan.core.util.Logger;

class OfflineWebViewClient extends WebViewClient {
	final OfflineDisplayActivity activity;

	OfflineWebViewClient(final OfflineDisplayActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		activity.hideProgress();
		Logger.logDebug("offline display activity page finished");
		// telecomUrl is the default, so an operator that matches neither ctc nor cuc also gets it.
		String sv2Url = ServerConfig.telecomUrl;
		final String carrier = CarrierInfo.getOperator();
		if (carrier.contains("ctc")) {
			sv2Url = ServerConfig.telecomUrl;
		} else if (carrier.contains("cuc")) {
			sv2Url = ServerConfig.unicomUrl;
		}

		activity.contentView.loadPage("javascript:getsrc('" + sv2Url
				+ "')");
		activity.contentView.showBar();
		// lastAction is reapplied once and then reset to -1, so later page loads do not repeat it.
		if (activity.lastAction != -1) {
			activity.contentView.setNameSelection(activity.lastAction);
			activity.lastAction = -1;
		}
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		activity.showProgress();
	}

	@Override
	public void onScaleChanged(WebView view, float oldScale, float newScale) {
		activity.contentView.getWebView().setInitScale(newScale);
	}
}
