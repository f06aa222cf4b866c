/*
 * One Sina status parsed from an API JSON object, including its author, an optional reposted
 * status and its picture addresses. parse keeps the raw JSON text, and the Parcelable code writes
 * only that text. Reading it back runs parse again, so every field is rebuilt from the same JSON
 * when a status crosses an Intent.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条新浪微博（statuses 接口返回的一项）。在 Intent 中传递时写入原始 JSON，读出时重新解析。
 */
public class Statuses implements Parcelable {
    /**
     * Raw JSON of the parsed object; it is the only field written to a Parcel.
     */
    private String json;
    private long id;
    private String text;
    private String source;
    private String createdAt;
    private int commentsCount;
    private int repostsCount;
    private WeiboUser user;
    private Statuses retweetedStatus;
    private StatusPicture picture;
    /**
     * Raw list of thumbnail address strings.
     */
    private List picUrls;

    /**
     * 解析一条微博，obj 为 null 时返回 null。
     */
    public Statuses parse(JSONObject obj) {
        if (obj == null) {
            return null;
        }
        // parse ignores the object it is called on and fills a new Statuses, so it is used as new
        // Statuses().parse(obj).
        Statuses status = new Statuses();
        status.json = obj.toString();
        // optLong and optInt give 0 for missing keys, so a status without an id has id 0.
        status.id = obj.optLong("id");
        status.text = obj.optString("text", "");
        status.source = obj.optString("source", "");
        status.createdAt = obj.optString("created_at", "");
        status.commentsCount = obj.optInt("comments_count");
        status.repostsCount = obj.optInt("reposts_count");
        status.user = WeiboUser.parse(obj.optJSONObject("user"));
        // Recursive: the reposted status is parsed the same way, and it stays null when
        // retweeted_status is absent because parse(null) returns null.
        status.retweetedStatus = new Statuses().parse(obj.optJSONObject("retweeted_status"));
        status.picture = StatusPicture.parse(obj);
        JSONArray pics = obj.optJSONArray("pic_urls");
        // The pic_urls array wins over the single picture. Entries without thumbnail_pic are
        // skipped, so an array whose entries all lack one leaves an empty list, not null.
        if (pics != null && pics.length() > 0) {
            status.picUrls = new ArrayList();
            for (int i = 0; i < pics.length(); i++) {
                JSONObject pic = pics.optJSONObject(i);
                if (pic != null && pic.optString("thumbnail_pic", null) != null) {
                    status.picUrls.add(pic.optString("thumbnail_pic"));
                }
            }
        } else if (status.picture != null && status.picture.getThumbnailPicUrl() != null) {
            status.picUrls = new ArrayList();
            status.picUrls.add(status.picture.getThumbnailPicUrl());
        }
        return status;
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

    public int getCommentsCount() {
        return commentsCount;
    }

    public int getRepostsCount() {
        return repostsCount;
    }

    public WeiboUser getUser() {
        return user;
    }

    public Statuses getRetweetedStatus() {
        return retweetedStatus;
    }

    /** 没有配图时为 null */
    public StatusPicture getPicture() {
        return picture;
    }

    /** 缩略图地址，没有配图时为 null */
    public String getPicUrl() {
        return picture == null ? null : picture.getThumbnailPicUrl();
    }

    /** 全部配图的缩略图地址，没有配图时为 null */
    public List getPicUrls() {
        return picUrls;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(json);
    }

    public static final Parcelable.Creator<Statuses> CREATOR = new Parcelable.Creator<Statuses>() {
        @Override
        public Statuses createFromParcel(Parcel in) {
            try {
                // Rebuilds every field by parsing the stored JSON text again.
                return new Statuses().parse(new JSONObject(in.readString()));
            } catch (JSONException e) {
                // Unparsable text yields an empty status with id 0 and null strings instead of an
                // exception.
                return new Statuses();
            }
        }

        @Override
        public Statuses[] newArray(int size) {
            return new Statuses[size];
        }
    };
}
