package com.lz.activity.liangshan.core.weibo.sina.net;

/**
 * 微博请求结果回调，在请求线程上调用。
 */
public interface WeiboRequestListener {
    /** 服务器返回 2xx 时的响应文本 */
    void onSuccess(String response);

    /** 网络错误或非 2xx 响应 */
    void onError(WeiboException e);
}
