/*
 * Callbacks through which SinaAuthManager reports one authorization outcome.
 */
package com.lz.activity.liangshan.core.weibo.sina.auth;

import android.os.Bundle;

import com.lz.activity.liangshan.core.weibo.sina.net.WeiboException;

/**
 * 新浪微博授权结果回调。
 */
public interface WeiboAuthListener {
    /** 授权成功，values 含 access_token 与 expires_in */
    void onAuthSuccess(Bundle values);

    /**
     * The redirect carried an error other than access_denied.
     */
    void onAuthException(WeiboException e);

    /**
     * The authorization page failed to load.
     */
    void onAuthError(WeiboDialogError e);

    void onAuthCancel();
}
