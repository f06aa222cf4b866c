/*
 * Author of a status or comment, read from the API's user object by the static parse. It fills the
 * id, names, avatar address and verified flag with fallbacks for missing keys, and returns null
 * only when the object itself is null.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

import org.json.JSONObject;

/**
 * 微博或评论的作者（接口返回的 user 字段）。
 */
public class WeiboUser {
    private long id;
    private String name;
    private String screenName;
    private String profileImageUrl;
    private boolean verified;

    /** obj 为 null 时返回 null */
    public static WeiboUser parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        WeiboUser user = new WeiboUser();
        user.id = obj.optLong("id");
        user.name = obj.optString("name", "");
        // A missing screen_name falls back to name, which is itself "" when absent, so screenName
        // is never null.
        user.screenName = obj.optString("screen_name", user.name);
        // Unlike the names, a missing avatar address stays null.
        user.profileImageUrl = obj.optString("profile_image_url", null);
        user.verified = obj.optBoolean("verified", false);
        return user;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getScreenName() {
        return screenName;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }

    public boolean isVerified() {
        return verified;
    }
}
