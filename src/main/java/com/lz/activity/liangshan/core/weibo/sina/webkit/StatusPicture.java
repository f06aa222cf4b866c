/*
 * Holds the thumbnail, middle and original image addresses of one status, read from the status
 * object's own thumbnail_pic, bmiddle_pic and original_pic keys. parse returns an object only when
 * at least one of the three is present, so a null result means the status has no picture.
 */
package com.lz.activity.liangshan.core.weibo.sina.webkit;

import org.json.JSONObject;

/**
 * 一条微博的配图地址：缩略图、中图、原图。
 */
public class StatusPicture {
    private String thumbnailPicUrl;
    private String middlePicUrl;
    private String originalPicUrl;

    /** 微博没有配图（无 thumbnail_pic、bmiddle_pic、original_pic）时返回 null */
    public static StatusPicture parse(JSONObject obj) {
        // The null fallback makes a missing key read as null instead of an empty string, which the
        // all-null check below depends on. obj must not be null.
        String thumbnail = obj.optString("thumbnail_pic", null);
        String middle = obj.optString("bmiddle_pic", null);
        String original = obj.optString("original_pic", null);
        if (thumbnail == null && middle == null && original == null) {
            return null;
        }
        StatusPicture picture = new StatusPicture();
        // Each field keeps its own presence, so a picture may have, for example, an original
        // address but no thumbnail.
        picture.thumbnailPicUrl = thumbnail;
        picture.middlePicUrl = middle;
        picture.originalPicUrl = original;
        return picture;
    }

    public String getThumbnailPicUrl() {
        return thumbnailPicUrl;
    }

    public String getMiddlePicUrl() {
        return middlePicUrl;
    }

    public String getOriginalPicUrl() {
        return originalPicUrl;
    }
}
