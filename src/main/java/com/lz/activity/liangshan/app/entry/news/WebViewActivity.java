/*
 * Shows the page named by the "url" intent extra in a WebView that fills the activity, then hides
 * the FileUtils load progress.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.lz.activity.liangshan.core.util.FileUtils;

public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        webView.loadUrl(url);
        // Progress is hidden right after the load is started, not when the page finishes, because
        // loadUrl returns without waiting.
        FileUtils.hideLoadProgress();
    };
}
