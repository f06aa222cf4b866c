/*
 * Builds the parameter maps for posting, posting with an image, reposting and commenting on a
 * Tencent Weibo tweet, then hands each map to the inherited request with its endpoint path and
 * POST. Every map starts from baseParams(context, format). textParams adds the content,
 * coordinates and two flags shared by both posting methods, while repost and comment add the
 * content, the target tweet's reid and coordinates. Only sendWeiboWithImage passes a Bitmap to
 * request; the other three pass null.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.api;

import android.content.Context;
import android.graphics.Bitmap;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.Account;

import java.util.Map;

/**
 * 发表微博（t/add、t/add_pic）。
 */
public class TencentApiClient extends BaseApi {

    public TencentApiClient(Account account) {
        // A null Account is accepted and passes a null token to BaseApi instead of throwing here.
        super(account == null ? null : account.getAccessToken());
    }

    /**
     * 发表一条微博。cls 与 resultType 保留接口原样，结果总是 JSON。
     */
    public void sendWeibo(Context context, String content, String format, double longitude, double latitude,
                          int syncflag, int compatibleflag, HttpCallback callback, Class cls, int resultType) {
        // Both posting methods share textParams, so t/add and t/add_pic receive the same field
        // names; only the path and the image argument differ.
        Map<String, String> params = textParams(context, content, format, longitude, latitude, syncflag, compatibleflag);
        request("t/add", "POST", params, null, callback);
    }

    /**
     * 发表一条带图片的微博。
     */
    public void sendWeiboWithImage(Context context, String content, String format, double longitude, double latitude,
                                   Bitmap pic, int syncflag, int compatibleflag, HttpCallback callback, Class cls,
                                   int resultType) {
        Map<String, String> params = textParams(context, content, format, longitude, latitude, syncflag, compatibleflag);
        request("t/add_pic", "POST", params, pic, callback);
    }

    /**
     * Numbers are sent as their Java string form, so longitude 116.4 becomes "116.4" and an absent
     * location given as 0 becomes "0.0".
     */
    private Map<String, String> textParams(Context context, String content, String format, double longitude,
                                           double latitude, int syncflag, int compatibleflag) {
        Map<String, String> params = baseParams(context, format);
        params.put("content", content);
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        params.put("syncflag", String.valueOf(syncflag));
        params.put("compatibleflag", String.valueOf(compatibleflag));
        return params;
    }

    /**
     * 转播一条微博（t/re_add）。
     */
    public void repost(Context context, String content, String format, long reid, double longitude, double latitude,
                       HttpCallback callback) {
        Map<String, String> params = baseParams(context, format);
        params.put("content", content);
        // reid is the id of the tweet being reposted, sent in decimal, e.g. 123456789L becomes
        // "123456789".
        params.put("reid", String.valueOf(reid));
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        request("t/re_add", "POST", params, null, callback);
    }

    /**
     * 评论一条微博（t/comment）。
     */
    public void comment(Context context, String content, String format, long reid, double longitude, double latitude,
                        HttpCallback callback) {
        // Builds the same four fields as repost; only the endpoint path t/comment differs.
        Map<String, String> params = baseParams(context, format);
        params.put("content", content);
        params.put("reid", String.valueOf(reid));
        params.put("longitude", String.valueOf(longitude));
        params.put("latitude", String.valueOf(latitude));
        request("t/comment", "POST", params, null, callback);
    }
}
