/*
 * Static SSO entry point that stores the listener and reports SSO as unavailable on the caller's
 * thread before authorize returns; the listener stays referenced in a static field until release
 * clears it.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sso;

import android.content.Context;

/**
 * 腾讯微博 SSO 授权入口。本应用没有腾讯微博客户端的 SSO 组件，因此 authorize 总是回调
 * onSsoUnavailable，由调用方改用网页授权（WebViewAuthorActivity）。
 */
public class TencentSsoHelper {
    private static AuthListener listener;
    private static String accountName;

    public static void authorize(Context context, long appKey, String appSecret, AuthListener authListener) {
        listener = authListener;
        if (authListener != null) {
            // Fires inside authorize itself, so the caller must be ready to start its fallback
            // during this call.
            authListener.onSsoUnavailable();
        }
    }

    public static void setAccountName(Context context, String name) {
        accountName = name;
    }

    /** 释放 authorize 保存的回调 */
    public static void release(Context context) {
        listener = null;
    }
}
