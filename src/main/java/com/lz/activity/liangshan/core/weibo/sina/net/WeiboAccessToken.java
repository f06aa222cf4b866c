/*
 * Holds a token and an absolute expiry time; setExpiresIn turns the relative seconds from
 * authorization into a millisecond deadline, and isSessionValid checks both.
 */
package com.lz.activity.liangshan.core.weibo.sina.net;

import android.text.TextUtils;

/**
 * 新浪微博访问令牌：token 与过期时间（毫秒时间戳，0 表示不过期）。
 */
public class WeiboAccessToken {
    private String token = "";
    private long expiresTime = 0;

    public WeiboAccessToken() {
    }

    /**
     * @param token 授权返回的 access_token
     * @param expiresIn 授权返回的 expires_in（秒），为空或非数字时视为 0
     */
    public WeiboAccessToken(String token, String expiresIn) {
        this.token = token;
        setExpiresIn(expiresIn);
    }

    public void setExpiresIn(String expiresIn) {
        // Null or "0" leaves the current expiry unchanged, so a new token keeps 0, meaning no
        // expiry.
        if (expiresIn != null && !expiresIn.equals("0")) {
            try {
                // e.g. expires_in "3600" at 1,000,000 ms gives 1,000,000 + 3,600,000 = 4,600,000.
                setExpiresTime(System.currentTimeMillis() + Long.parseLong(expiresIn) * 1000);
            } catch (NumberFormatException e) {
                setExpiresTime(0);
            }
        }
    }

    /**
     * 有 token 且未过期时为 true。
     */
    public boolean isSessionValid() {
        // A null or empty token is never valid; with expiry 4,600,000 the session is valid at
        // 4,599,999 and invalid from 4,600,000.
        return !TextUtils.isEmpty(token)
                && (expiresTime == 0 || System.currentTimeMillis() < expiresTime);
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public long getExpiresTime() {
        return expiresTime;
    }

    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }
}
