package com.lz.activity.liangshan.core.weibo.tengxun.sdk.api;

import android.content.Context;

import com.lz.activity.liangshan.core.weibo.tengxun.sdk.callback.HttpCallback;
import com.lz.activity.liangshan.core.weibo.tengxun.sdk.model.Account;

import java.util.Map;

/**
 * 转播/评论列表接口（t/re_list）。
 */
public class CommentApi extends BaseApi {

    /**
     * A null account sends an empty access_token, because baseParams turns null into "".
     */
    public CommentApi(Account account) {
        super(account == null ? null : account.getAccessToken());
    }

    /**
     * 获取一条微博的转播或评论列表。
     * @param flag 0 转播列表，1 评论列表，2 转播与评论
     * @param rootid 微博 id
     * @param pageflag 0 第一页，1 向下翻页，2 向上翻页
     * @param pagetime 翻页时的时间戳
     * @param reqnum 每页条数
     * @param twitterid 翻页时的微博 id
     */
    public void getComments(Context context, String format, int flag, long rootid, int pageflag, long pagetime,
                            int reqnum, long twitterid, HttpCallback callback, Class cls, int resultType) {
        // cls and resultType are ignored. The callback gets a ModelResult whose data is the whole
        // response JSON.
        Map<String, String> params = baseParams(context, format);
        params.put("flag", String.valueOf(flag));
        params.put("rootid", String.valueOf(rootid));
        params.put("pageflag", String.valueOf(pageflag));
        params.put("pagetime", String.valueOf(pagetime));
        params.put("reqnum", String.valueOf(reqnum));
        params.put("twitterid", String.valueOf(twitterid));
        request("t/re_list", "GET", params, null, callback);
    }
}
