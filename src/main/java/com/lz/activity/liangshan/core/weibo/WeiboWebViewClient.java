package com.lz.activity.liangshan.core.weibo;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps link navigation inside the page's WebView and shows the back arrow once there is history
 * behind the current page.
 */
class WeiboWebViewClient extends WebViewClient {
    final PaperWeiboActivity activity;

    WeiboWebViewClient(PaperWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading here and returning true keeps links in this WebView instead of passing them to
        // another app.
        view.loadUrl(url);
        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // This only ever shows the back arrow. Nothing here hides it again when the history runs
        // out.
        if (view.canGoBack()) {
            activity.previousButton.setEnabled(true);
            activity.previousButton.setVisibility(View.VISIBLE);
        }
    }
}
