/*
 * Watches page loads for WebViewAuthorActivity's authorization web view. When a page that starts
 * loading has "access_token" in its URL and the activity is not yet authorized, the URL goes to
 * parseAuthCallback and the activity closes. Otherwise loading continues normally. When a page
 * finishes, the web view is revealed and the progress dialog cancelled.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewAuthorClient extends WebViewClient{
    final WebViewAuthorActivity activity;

    WebViewAuthorClient(WebViewAuthorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.webView.setVisibility(View.VISIBLE);
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        try {
            if (url.indexOf("access_token") != -1 && !activity.authorized) {
                activity.parseAuthCallback(url);
                view.stopLoading();
                activity.finish();
                // Returning before super.onPageStarted skips default handling of the callback URL.
                // If the parse throws, the exception is printed, the page is not stopped and
                // loading falls through to super.
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode,
                                String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // 证书无效时不继续加载
        handler.cancel();
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

}
