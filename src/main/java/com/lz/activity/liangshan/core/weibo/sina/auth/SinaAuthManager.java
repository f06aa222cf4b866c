/*
 * Runs the Sina Weibo OAuth2 token flow: authorize builds the authorize URL, shows it in a
 * full-screen dialog WebView, and AuthWebViewClient watches each navigation for the redirect URL.
 * When it is reached, values from its query and fragment are parsed with decodeUrl and reported as
 * success, cancel or exception; a page load error is reported as onAuthError. The singleton's
 * appKey and redirectUrl are overwritten by each getInstance call and must be set before
 * authorize. The done flag lets only the first outcome through.
 */
package com.lz.activity.liangshan.core.weibo.sina.auth;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lz.activity.liangshan.core.weibo.sina.net.NameValueList;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestRunner;

/**
 * 新浪微博 OAuth2 授权：在对话框中的 WebView 打开授权页，从回调地址中取出 access_token 与 expires_in。
 */
public class SinaAuthManager {
    public static final String URL_OAUTH2_AUTHORIZE = WeiboRequestRunner.API_SERVER + "/oauth2/authorize";

    /** 登录后记录的网络状态（WIFI 为 true），见 WeiboSessionFactory */
    public static boolean session = false;
    public static boolean accessToken = false;

    /**
     * Created lazily, under the class lock, in getInstance.
     */
    private static SinaAuthManager instance;

    private String appKey;
    private String redirectUrl;

    private SinaAuthManager() {
    }

    public static synchronized SinaAuthManager getInstance(String appKey, String redirectUrl) {
        if (instance == null) {
            instance = new SinaAuthManager();
        }
        // Every call replaces the shared instance's key and redirect, so a later authorize uses
        // the values from the most recent getInstance.
        instance.appKey = appKey;
        instance.redirectUrl = redirectUrl;
        return instance;
    }

    public void authorize(Activity activity, WeiboAuthListener listener) {
        NameValueList params = new NameValueList();
        params.put("client_id", appKey);
        // The token response type puts the token straight into the redirect URL, so no code
        // exchange follows.
        params.put("response_type", "token");
        params.put("redirect_uri", redirectUrl);
        params.put("display", "mobile");
        // encodeUrl skips null values, so a null appKey or redirectUrl drops that parameter from
        // the URL.
        String url = URL_OAUTH2_AUTHORIZE + "?" + WeiboRequestRunner.encodeUrl(params);

        Dialog dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        WebView webView = new WebView(activity);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new AuthWebViewClient(dialog, listener));
        dialog.setContentView(webView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Fires only when the dialog is cancelled, e.g. with the back key; the client's own
        // dismiss calls do not trigger it.
        dialog.setOnCancelListener(new android.content.DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface d) {
                listener.onAuthCancel();
            }
        });
        dialog.show();
        webView.loadUrl(url);
    }

    /** 把 "a=1&b=2" 解析为 Bundle */
    static Bundle decodeUrl(String s) {
        Bundle params = new Bundle();
        // A null string, such as a redirect without a fragment, yields an empty Bundle.
        if (s != null) {
            String[] array = s.split("&");
            for (String parameter : array) {
                // Pairs without exactly one '=' are skipped: "a=1&b&c=x=y&d=" gives only a=1,
                // since "d=" splits to one element.
                String[] v = parameter.split("=");
                if (v.length == 2) {
                    params.putString(Uri.decode(v[0]), Uri.decode(v[1]));
                }
            }
        }
        return params;
    }

    /**
     * One client per dialog; its done flag makes the first redirect or error the only result
     * delivered.
     */
    private class AuthWebViewClient extends WebViewClient {
        private final Dialog dialog;
        private final WeiboAuthListener listener;
        private boolean done;

        AuthWebViewClient(Dialog dialog, WeiboAuthListener listener) {
            this.dialog = dialog;
            this.listener = listener;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true stops the WebView from loading the redirect address itself.
            if (handleRedirect(url)) {
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Initial loads and server redirects may not pass through shouldOverrideUrlLoading, so
            // the check is repeated here and the load stopped.
            if (handleRedirect(url)) {
                view.stopLoading();
                return;
            }
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // An error after the redirect was handled, or a second error, is ignored.
            if (done) {
                return;
            }
            done = true;
            dialog.dismiss();
            listener.onAuthError(new WeiboDialogError(description, errorCode, failingUrl));
        }

        /** 到达回调地址时结束授权并返回 true */
        private boolean handleRedirect(String url) {
            // A prefix match, so any URL starting with redirectUrl counts, e.g. the redirect
            // followed by "#access_token=...".
            if (done || url == null || redirectUrl == null || !url.startsWith(redirectUrl)) {
                return false;
            }
            done = true;
            Uri uri = Uri.parse(url);
            Bundle values = decodeUrl(uri.getQuery());
            // Fragment values go in after query values, so a key present in both takes the
            // fragment's value.
            values.putAll(decodeUrl(uri.getFragment()));
            dialog.dismiss();
            String error = values.getString("error");
            String errorCode = values.getString("error_code");
            // Success only when neither error nor error_code is present; values then hold whatever
            // the redirect carried, such as access_token and expires_in.
            if (error == null && errorCode == null) {
                listener.onAuthSuccess(values);
            } else if ("access_denied".equals(error)) {
                listener.onAuthCancel();
            } else {
                // A missing or non-numeric error_code becomes -1, e.g. error=invalid_client with
                // no code gives code -1.
                listener.onAuthException(new WeiboException(error, errorCode == null ? -1 : parseCode(errorCode)));
            }
            return true;
        }

        private int parseCode(String code) {
            try {
                return Integer.parseInt(code);
            } catch (NumberFormatException e) {
                return -1;
            }
        }
    }
}
