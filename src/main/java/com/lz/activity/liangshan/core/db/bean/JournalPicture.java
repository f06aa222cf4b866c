/*
 * Picture entry tied to one JournalItem, holding thumbnail, path and content strings.
 */
package com.lz.activity.liangshan.core.db.bean;

public class JournalPicture {

    /**
     * This field is final and set only by the constructor, so a picture stays bound to the
     * JournalItem it was built with. The constructor does not check for null, and toString leaves
     * this field out.
     */
    final JournalItem journalItem;

    public JournalPicture(JournalItem journalItem) {
        this.journalItem = journalItem;
    }

    private String thumbnail;
    private String path;
    private String content;

    public String getPath() {
        return path;
    }

    /**
     * thumbnail has no getter; its value shows up only in toString.
     */
    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getContent() {
        return content;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "Picture [thumbnail=" + thumbnail + ", path=" + path
                + ", content=" + content + "]";
    }

}
