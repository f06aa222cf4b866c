/*
 * Base for Weibo API wrappers. It reads the token string once, at construction. On each request it
 * adds access_token to the caller's parameters, or a source app key when the token is null or
 * empty, then hands off to WeiboRequestRunner.
 */
package com.lz.activity.liangshan.core.weibo.sina.a;

import com.lz.activity.liangshan.core.weibo.sina.net.NameValueList;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboAccessToken;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestListener;
import com.lz.activity.liangshan.core.weibo.sina.net.WeiboRequestRunner;

/**
 * API基类
 */
public abstract class BaseApi {
    private String accessToken;
    private WeiboAccessToken client;

    public BaseApi(WeiboAccessToken client) {
        this.client = client;
        if (this.client != null) {
            this.accessToken = this.client.getToken();
        }
    }

    /**
     * 向微博服务器发送请求，无token时使用应用key
     */
    protected void request(String url, NameValueList params, String httpMethod,
                           WeiboRequestListener listener) {
        // params must be non-null, since it is modified in place.
        if (accessToken == null || accessToken.equals("")) {
            params.put("source", "YOUR_WEIBO_APP_KEY");
        } else {
            params.put("access_token", accessToken);
        }

        WeiboRequestRunner.request(url, params, httpMethod, listener);
    }

}
