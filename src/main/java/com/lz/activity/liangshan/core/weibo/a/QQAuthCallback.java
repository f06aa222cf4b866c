/*
 * Receives the QQ login outcome once QQAuthHandler forwards it.
 */
package com.lz.activity.liangshan.core.weibo.a;

/**
 * QQ授权结果回调。
 */
public interface QQAuthCallback {
    void onCancel();

    void onComplete(Object arg0);

    void onError(Object arg0);
}
