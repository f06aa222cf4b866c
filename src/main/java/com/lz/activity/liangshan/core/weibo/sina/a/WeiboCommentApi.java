/*
 * Builds Sina Weibo comment requests: the first overload fetches a status's comments with GET
 * show.json, the second posts a new comment with POST create.json. Both collect their arguments
 * into a NameValueList and hand it, with the listener, to the inherited request.
 */
package com.lz.activity.liangshan.core.weibo.sina.a;

import com.lz.activity.liangshan.core.weibo.sina.net.NameValueList;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestRunner;

/**
 * 评论API
 */
public class WeiboCommentApi extends BaseApi {
    /**
     * Base path; each method appends its endpoint, e.g. "/show.json".
     */
    private static final String SERVER_URL_PRIX = WeiboRequestRunner.API_SERVER + "/2/comments";

    public WeiboCommentApi(WeiboAccessToken accessToken) {
        super(accessToken);
    }

    /**
     * 获取一条微博的评论列表
     * @param id 微博ID
     * @param since_id 返回ID比since_id大的评论
     * @param max_id 返回ID小于或等于max_id的评论
     * @param count 单页返回的记录条数
     * @param page 返回结果的页码
     * @param filter_by_author 作者筛选类型
     * @param listener 访问结果监听器
     */
    public void getComments(long id, long since_id, long max_id, int count, int page,
                            CommentFilterType filter_by_author, WeiboRequestListener listener) {
        NameValueList params = new NameValueList();
        // Every bound is put, including zeros; CommentRefreshListener passes 0 for whichever of
        // since_id and max_id it does not use.
        params.put("id", id);
        params.put("since_id", since_id);
        params.put("max_id", max_id);
        params.put("count", count);
        params.put("page", page);
        // Sends the enum's position, not its name, so reordering CommentFilterType changes the
        // number sent.
        params.put("filter_by_author", filter_by_author.ordinal());
        request(SERVER_URL_PRIX + "/show.json", params, "GET", listener);
    }

    /**
     * 对一条微博进行评论
     * @param comment 评论内容
     * @param id 微博ID
     * @param comment_ori 是否同时评论给原微博
     * @param listener 访问结果监听器
     */
    public void getComments(String comment, long id, boolean comment_ori, WeiboRequestListener listener) {
        NameValueList params = new NameValueList();
        params.put("comment", comment);
        params.put("id", id);
        // The flag is sent as 1 or 0, not as true or false.
        if (comment_ori) {
            params.put("comment_ori", 1);
        } else {
            params.put("comment_ori", 0);
        }
        request(SERVER_URL_PRIX + "/create.json", params, "POST", listener);
    }
}
