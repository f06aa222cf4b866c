/*
 * Receives the outcome of a Tencent Weibo single sign-on attempt: a token, a failure code, or SSO
 * being unusable.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sso;

/**
 * 腾讯微博 SSO 授权回调。
 */
public interface AuthListener {
    void onAuthPassed(String name, AuthToken token);

    void onAuthFailed(int result, String msg);

    /** 已安装的腾讯微博客户端不支持 SSO */
    void onSsoIncompatible();

    /** 无法通过腾讯微博客户端授权 */
    void onSsoUnavailable();
}
