package com.lz.activity.liangshan.core.weibo.sina.a;

import android.text.TextUtils;

import com.lz.activity.liangshan.core.weibo.sina.net.NameValueList;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestRunner;

/**
 * 微博API
 */
public class StatusApi extends BaseApi {


    /**
     * 构造函数
     * @param accessToken 需要访问微博的Token
     */
    public StatusApi(WeiboAccessToken accessToken) {
        super(accessToken);
    }

    /**
     * 对一条微博进行转发
     * @param id 要转发的微博ID
     * @param status 添加的转发文本内容
     * @param isComment 0：不评论；1：评论本微博；2：评论原微博；3：评论给当前微博和原微博
     * @param listener 访问结果监听器
     */
    public void repost(long id, String status, ShareTargetType isComment,
                       WeiboRequestListener listener) {
        // request adds either access_token or source to params before sending.
        String url = WeiboRequestRunner.API_SERVER + "/2/statuses/repost.json";
        NameValueList params = new NameValueList();
        params.put("id", id);
        params.put("status", status);
        // Sent as the enum ordinal, so BOTH becomes 3. ShareTargetType order must match the 0–3
        // codes in the doc above.
        params.put("is_comment", isComment.ordinal());
        this.request(url, params, "POST", listener);
    }

    /**
     * 获取用户发布的微博
     * @param uid 用户ID
     * @param since_id 返回ID比since_id大的微博
     * @param max_id 返回ID小于或等于max_id的微博
     * @param count 单页返回的记录条数
     * @param page 返回结果的页码
     * @param base_app 是否只获取当前应用的数据。0为否（所有数据），1为是（仅当前应用）
     * @param featureType 加精筛选：0：全部，1：原创，2：图片，3：视频，4：音乐
     * @param trim_user 返回值中user字段开关：0：返回完整user字段、1：user字段仅返回user_id
     * @param listener 访问结果监听器
     */
    public void getUserTimeline(long uid, long since_id, long max_id, int count, int page, boolean base_app, FeatureType featureType,
                                boolean trim_user, WeiboRequestListener listener) {
        String url = WeiboRequestRunner.API_SERVER + "/2/statuses/user_timeline.json";
        NameValueList params = new NameValueList();
        // Every parameter is always sent, including zero since_id and max_id. The booleans become
        // 1 or 0.
        params.put("uid", uid);
        params.put("since_id", since_id);
        params.put("max_id", max_id);
        params.put("count", count);
        params.put("page", page);
        if ( base_app ) {
            params.put("base_app", 1);
        } else {
            params.put("base_app", 0);
        }
        // Sent as the ordinal, so PICTURE becomes 2. FeatureType order must match the 0–4 codes
        // above.
        params.put("feature", featureType.ordinal());
        if ( trim_user ) {
            params.put("trim_user", 1);
        } else {
            params.put("trim_user", 0);
        }
        this.request(url, params, "GET", listener);
    }



    /**
     * 发布一条新微博
     * @param status  要发布的微博文本内容
     * @param lat 纬度
     * @param _long  经度
     * @param listener 访问结果监听器
     */
    public void updateStatus(String status, String lat, String _long, WeiboRequestListener listener) {
        String url = WeiboRequestRunner.API_SERVER + "/2/statuses/update.json";
        NameValueList params = new NameValueList();
        params.put("status", status);
        // Coordinates are added only when non-empty, so null or "" omits them. status is always
        // sent.
        if ( !TextUtils.isEmpty(_long) ) {
            params.put("long", _long);
        }
        if ( !TextUtils.isEmpty(lat) ) {
            params.put("lat", lat);
        }

        this.request(url, params, "POST", listener);
    }

    /**
     * 上传图片并发布一条新微博
     * @param status 要发布的微博文本内容
     * @param pic 要上传的图片
     * @param lat 纬度
     * @param  _long 经度
     * @param listener 访问结果监听器
     */
    public void uploadStatus(String status, String pic, String lat, String _long, WeiboRequestListener listener) {
        String url = WeiboRequestRunner.API_SERVER + "/2/statuses/upload.json";
        NameValueList params = new NameValueList();
        params.put("status", status);
        // pic is always put, even when null.
        params.put("pic", pic);
        if ( ! TextUtils.isEmpty(_long) ) {
            params.put("long", _long);
        }
        if ( ! TextUtils.isEmpty(lat) ) {
            params.put("lat", lat);
        }
        this.request(url, params, "POST", listener);
    }




}
