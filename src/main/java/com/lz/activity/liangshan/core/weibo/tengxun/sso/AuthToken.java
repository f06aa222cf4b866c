/*
 * Plain holder for the credential fields returned by Tencent Weibo authorization.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sso;

/**
 * 腾讯微博授权得到的令牌。
 */
public class AuthToken {
    public String accessToken;
    /** 有效期（秒） */
    public long expiresIn;
    public String openId;
    public String openKey;
}
