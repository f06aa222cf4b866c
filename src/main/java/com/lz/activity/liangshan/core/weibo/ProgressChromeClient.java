/*
 * Mirrors WebView load progress onto the activity's progress bar, showing it while loading and
 * hiding it at 100.
 */
package com.lz.activity.liangshan.core.weibo;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {
    long startTime = System.currentTimeMillis();
    int slowCount = 0;
    final PaperWeiboActivity activity;

    ProgressChromeClient(PaperWeiboActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int i) {

        if (i >= 0) {
            activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(i);
        }
        if (i == 100) {
            activity.progressBar.setVisibility(View.INVISIBLE);
        }

        // Counts up to three progress callbacks that arrive more than 3000 ms after this client
        // was created; startTime is set only at construction.
        if (slowCount < 3 && (System.currentTimeMillis() - startTime) > 3000) {
            slowCount++;
        }
    }
}
