/*
 * Exception for a failed authorization page load, holding the WebView's error code and failing
 * URL, with the description as its message.
 */
package com.lz.activity.liangshan.core.weibo.sina.auth;

/**
 * 授权页面加载出错。
 */
public class WeiboDialogError extends Exception {
    private int errorCode;
    private String failingUrl;

    public WeiboDialogError(String message, int errorCode, String failingUrl) {
        super(message);
        this.errorCode = errorCode;
        this.failingUrl = failingUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getFailingUrl() {
        return failingUrl;
    }
}
