/*
 * Tencent weibo timeline request. getInstance wraps an access token in a new client each call, and
 * requestTimeline builds the paging and filter parameters on top of the common OAuth parameters
 * from BaseApi. It sends a GET to statuses/user_timeline through BaseApi.request, which delivers
 * the ModelResult to the callback on the main thread.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.api;

import android.content.Context;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;

import java.util.Map;

/**
 * 时间线接口（statuses/user_timeline）。
 */
public class ApiClient extends BaseApi {

    private ApiClient(String accessToken) {
        super(accessToken);
    }

    public static ApiClient getInstance(String accessToken) {
        // No instance is cached; each call creates a new client with the given token.
        return new ApiClient(accessToken);
    }

    /**
     * 获取某个用户的微博列表。
     * @param pageflag 0 第一页，1 向下翻页，2 向上翻页
     * @param pagetime 翻页时的时间戳
     * @param reqnum 每页条数
     * @param lastid 翻页时的微博 id
     * @param name 用户名（与 fopenid 二选一）
     */
    public void requestTimeline(Context context, int pageflag, long pagetime, int reqnum, long lastid, String name,
                                String fopenid, int type, int contenttype, String format, HttpCallback callback,
                                Class cls, int resultType) {
        // Starts from the insertion-ordered common parameters; the values below are added after
        // them.
        Map<String, String> params = baseParams(context, format);
        params.put("pageflag", String.valueOf(pageflag));
        params.put("pagetime", String.valueOf(pagetime));
        params.put("reqnum", String.valueOf(reqnum));
        params.put("lastid", String.valueOf(lastid));
        // Either name or fopenid may be null; encode drops null values from the query string.
        params.put("name", name);
        params.put("fopenid", fopenid);
        params.put("type", String.valueOf(type));
        params.put("contenttype", String.valueOf(contenttype));
        // GET puts all parameters in the URL; no picture is sent.
        request("statuses/user_timeline", "GET", params, null, callback);
    }
}
