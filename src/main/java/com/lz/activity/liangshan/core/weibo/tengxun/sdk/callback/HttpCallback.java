/*
 * Single-method callback that receives the result object of a Tencent API request.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback;

/**
 * 腾讯微博接口回调，在主线程上调用；参数为 ModelResult，网络失败时为失败的 ModelResult。
 */
public interface HttpCallback {
    void onResult(Object result);
}
