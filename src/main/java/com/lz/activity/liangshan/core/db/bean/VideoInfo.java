/*
 * Plain holder for one video's id, title, thumbnail, path, content, creation time and original
 * value. All are strings that stay null until set.
 */
package com.lz.activity.liangshan.core.db.bean;

public class VideoInfo {

    private String id;
    private String title;
    private String thumbnail;
    private String path;
    private String content;
    private String createTime;
    private String original;

    public String getTitle() {
        return title;
    }

    /**
     * id can be set but has no getter; it appears only in toString output.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getOriginal() {
        return original;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOriginal(String original) {
        this.original = original;
    }

    /**
     * The output is headed "ZuixiangYangVideoItem [" rather than with the class name. Unset fields
     * print as null, so a fresh instance gives "ZuixiangYangVideoItem [id=null, title=null, ...".
     */
    @Override
    public String toString() {
        return "ZuixiangYangVideoItem [id=" + id + ", title=" + title
                + ", thumbnail=" + thumbnail + ", path=" + path + ", content="
                + content + ", createTime=" + createTime + ", original="
                + original + "]";
    }

}
