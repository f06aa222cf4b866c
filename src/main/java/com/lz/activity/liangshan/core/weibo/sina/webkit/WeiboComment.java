/*
 * One Sina comment parsed from an API JSON object: its id, text, source, creation time and author.
 * Missing strings become empty strings, a missing id becomes 0, and the author is null when the
 * object has no user.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

import org.json.JSONObject;

/**
 * 一条新浪微博评论（comments 接口返回的一项）。
 */
public class WeiboComment {
    private long id;
    private String text;
    private String source;
    private String createdAt;
    private WeiboUser user;

    /** obj 为 null 时返回 null */
    public WeiboComment parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // parse fills a new object rather than the receiver, so it is called as new
        // WeiboComment().parse(obj).
        WeiboComment comment = new WeiboComment();
        comment.id = obj.optLong("id");
        comment.text = obj.optString("text", "");
        comment.source = obj.optString("source", "");
        comment.createdAt = obj.optString("created_at", "");
        // WeiboUser.parse returns null for an absent user object, so getUser can be null.
        comment.user = WeiboUser.parse(obj.optJSONObject("user"));
        return comment;
    }

    public long getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public String getSource() {
        return source;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public WeiboUser getUser() {
        return user;
    }
}
