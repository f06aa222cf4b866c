/*
 * Loads the activity's userId into its WebView only when the trimmed value parses with an http or
 * https scheme; a null value or any other scheme loads nothing.
 */
package com.lz.activity.liangshan.core.weibo;

import android.net.Uri;

class UrlLoader implements Runnable {
    final PaperWeiboActivity activity;

    UrlLoader(PaperWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String url = activity.userId;
        if (url == null) {
            return;
        }
        String scheme = Uri.parse(url.trim()).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            activity.webView.loadUrl(url);
        }
    }
}
