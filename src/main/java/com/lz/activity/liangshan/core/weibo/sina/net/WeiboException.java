/*
 * Signals a failed Weibo request. Only the two-argument constructor stores a status code;
 * otherwise errorCode stays -1.
 */
package com.lz.activity.liangshan.core.weibo.sina.net;

public class WeiboException extends Exception {

    private int errorCode = -1;

    public WeiboException() {
        super();
    }

    public WeiboException(Exception e) {
        super(e);
    }

    public WeiboException(String msg) {
        super(msg);
    }

    public WeiboException(String msg, int statusCode) {
        super(msg);
        this.errorCode = statusCode;
    }
}
