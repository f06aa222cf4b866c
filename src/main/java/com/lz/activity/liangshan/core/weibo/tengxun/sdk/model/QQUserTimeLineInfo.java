/*
 * Turns one tweet JSON object into public fields and keeps the raw JSON, so the object crosses a
 * Parcel as a single string. parse ignores its receiver and builds a new object, recursing into
 * the "source" object to fill original for a repost. When unparcelled, CREATOR parses that string
 * again, so every field, including the nested original, is rebuilt from JSON rather than read
 * field by field.
 */
package com.lz.activity.liangshan.core.weibo.tengxun.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条腾讯微博（接口 info 数组中的一项）。在 Intent 中传递时写入原始 JSON，读出时重新解析。
 */
public class QQUserTimeLineInfo implements Parcelable {
    /**
     * Raw JSON of the parsed object and the only value writeToParcel stores; it stays null on an
     * object built without parse.
     */
    private String json;
    /** 微博 id */
    public long id;
    /** 翻页用的微博 id，与 id 相同 */
    public long tweetId;
    /** 发表时间（秒） */
    public long timestamp;
    public String text;
    public String name;
    public String nick;
    /** 头像地址，使用时加 "/100"、"/120" 等尺寸 */
    public String headUrl;
    /** 来源（接口 from） */
    public String source;
    /** 第一张图片地址，没有图片时为 null；使用时加 "/120"、"/460" 等尺寸 */
    public String image;
    public int commentCount;
    public int repostCount;
    public int isVip;
    /** 被转播的原微博，没有时为 null */
    public QQUserTimeLineInfo original;

    /** 解析一条微博，obj 为 null 时返回 null */
    public QQUserTimeLineInfo parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        QQUserTimeLineInfo info = new QQUserTimeLineInfo();
        info.json = obj.toString();
        // The id is read as text; parseLong turns missing or non-numeric text into 0 instead of
        // throwing, e.g. "" gives 0.
        info.id = parseLong(obj.optString("id"));
        info.tweetId = info.id;
        info.timestamp = obj.optLong("timestamp");
        info.text = obj.optString("text", "");
        info.name = obj.optString("name", "");
        info.nick = obj.optString("nick", "");
        String head = obj.optString("head", "");
        // Empty head text becomes null, so callers check for null before appending a size suffix.
        info.headUrl = head.length() == 0 ? null : head;
        info.source = obj.optString("from", "");
        JSONArray images = obj.optJSONArray("image");
        if (images != null && images.length() > 0) {
            // Only the first image URL is kept; a missing or empty array leaves image null.
            info.image = images.optString(0, null);
        }
        // mcount feeds commentCount and count feeds repostCount; a missing key gives 0.
        info.commentCount = obj.optInt("mcount");
        info.repostCount = obj.optInt("count");
        info.isVip = obj.optInt("isvip");
        // isNull is true for a missing key or a JSON null, so only a present value is parsed; a
        // non-object value makes optJSONObject return null, and parse then returns null as well.
        info.original = obj.isNull("source") ? null : new QQUserTimeLineInfo().parse(obj.optJSONObject("source"));
        return info;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Parcelable.Creator<QQUserTimeLineInfo> CREATOR = new Parcelable.Creator<QQUserTimeLineInfo>() {
        @Override
        public QQUserTimeLineInfo createFromParcel(Parcel in) {
            try {
                // Parses again the string written by writeToParcel; malformed JSON yields a blank
                // object with default fields instead of failing the whole unparcel.
                return new QQUserTimeLineInfo().parse(new JSONObject(in.readString()));
            } catch (JSONException e) {
                return new QQUserTimeLineInfo();
            }
        }

        @Override
        public QQUserTimeLineInfo[] newArray(int size) {
            return new QQUserTimeLineInfo[size];
        }
    };
}
