/*
 * Web view client for the detail page that keeps every link out of the web view. A tapped URL is
 * sent as the uid extra, together with the screen's name extra, in an intent whose data is a fixed
 * custom-scheme URI. Returning true stops the web view from loading the link. SSL errors are left
 * to the default handling.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProfileWebViewClient extends WebViewClient {
    final FragmentContentActivity activity;

    ProfileWebViewClient(FragmentContentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler,
                                   SslError error) {
        // 证书无效时取消加载
        super.onReceivedSslError(view, handler, error);
    }

    /**
     * 拦截跳转的URL
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Intent i_getvalue = new Intent();
        Bundle mbundle = new Bundle();
        mbundle.putString("uid", url);
        mbundle.putString("name", activity.getIntent().getStringExtra("name"));

        i_getvalue.putExtras(mbundle);
        i_getvalue.setData(Uri
                .parse("devdiv://sina_profileurlliangshanphone"));
        activity.context.startActivity(i_getvalue);
        return true;
    }
}
