/*
 * Creates a new Apache HttpClient on each call, with a pooled connection manager and fixed
 * timeouts of 20 seconds to connect and 30 seconds between reads.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.http;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * 创建带连接与读取超时的 HttpClient。连接池使同一个客户端可以先后发出多个请求，
 * 前一个响应未读完时也不会占住唯一的连接。
 */
public class HttpClientFactory {
    /**
     * In milliseconds; limits only how long opening the connection may take.
     */
    private static final int CONNECTION_TIMEOUT = 20000;
    /**
     * In milliseconds; limits the wait between incoming data, not the total time for the whole
     * response.
     */
    private static final int SO_TIMEOUT = 30000;

    public static HttpClient create() {
        HttpParams params = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIMEOUT);
        HttpConnectionParams.setSoTimeout(params, SO_TIMEOUT);
        return new DefaultHttpClient(new PoolingClientConnectionManager(), params);
    }
}
