/*
 * Holds the access token that the API classes hand to BaseApi; it is set once and has no setter.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.model;

/**
 * 调用腾讯微博接口所用的账号信息。
 */
public class Account {
    private String accessToken;

    public Account(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
