/*
 * Holds one news article as plain fields that callers fill through the eleven-argument constructor
 * or field by field through setters. Every accessor reads or writes its field directly with no
 * checks, so null is accepted everywhere and getters return the same objects that were set. The
 * six extra fields are never set by either constructor; they are reached only through their own
 * setters and getters.
 */
package com.renbevel.library.core.db.dbbean;

import java.util.Date;

/**
 * News detail row of NEWSCHANNELNEWSDETAIL: idTab is the local key; id and channelId are the
 * server ids as text. Only the first eleven fields are stored; url, author, category, tag, image
 * and link are not.
 */
public class ArticleRecord {
    private Long idTab;
    private String id;
    private String channelId;
    /**
     * Kept as a java.util.Date; getDate returns this same instance, so a caller that changes it
     * changes the bean too.
     */
    private Date date;
    private String title;
    private String channelName;
    private String source;
    private String thumbnailName;
    private String thumbnailAddress;
    private String contentAbstract;
    private String content;
    /**
     * url through link stay null after both constructors and get a value only through their
     * setters.
     */
    private String url;
    private String author;
    private String category;
    private String tag;
    private String image;
    private String link;

    /**
     * Leaves every field null, idTab included, until the setters fill them.
     */
    public ArticleRecord() {}
    /**
     * The argument order is idTab, id, channelId, date, title, channelName, source, thumbnailName,
     * thumbnailAddress, contentAbstract, content; swapping two strings still compiles.
     */
    public ArticleRecord(Long idTab, String id, String channelId, Date date, String title, String channelName, String source, String thumbnailName, String thumbnailAddress, String contentAbstract, String content) {
        // Assignment is positional with no validation, so a value passed in the wrong slot is
        // stored silently in the wrong field.
        this.idTab = idTab;
        this.id = id;
        this.channelId = channelId;
        this.date = date;
        this.title = title;
        this.channelName = channelName;
        this.source = source;
        this.thumbnailName = thumbnailName;
        this.thumbnailAddress = thumbnailAddress;
        this.contentAbstract = contentAbstract;
        this.content = content;
    }

    public Long getIdTab() {
        return this.idTab;
    }

    /**
     * Accepts null, which leaves the bean without a local key.
     */
    public void setIdTab(Long paramLong) {
        this.idTab = paramLong;
    }

    public String getId() {
        return this.id;
    }

    public void setId(String paramString) {
        this.id = paramString;
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String paramString) {
        this.channelId = paramString;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    /**
     * Stores the reference passed in, not a copy.
     */
    public void setDate(Date paramDate) {
        this.date = paramDate;
    }

    public String getTitle() {
        return this.title;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public void setChannelName(String paramString) {
        this.channelName = paramString;
    }

    public String getThumbnailName() {
        return this.thumbnailName;
    }

    public void setThumbnailName(String paramString) {
        this.thumbnailName = paramString;
    }

    public String getThumbnailAddress() {
        return this.thumbnailAddress;
    }

    public void setThumbnailAddress(String paramString) {
        this.thumbnailAddress = paramString;
    }

    public String getContentAbstract() {
        return this.contentAbstract;
    }

    public void setContentAbstract(String paramString) {
        this.contentAbstract = paramString;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public String getUrl() {
        return this.url;
    }

    public void setAuthor(String paramString) {
        this.author = paramString;
    }

    public Date getDate() {
        return this.date;
    }

    public void setSource(String paramString) {
        this.source = paramString;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setContent(String paramString) {
        this.content = paramString;
    }

    public String getSource() {
        return this.source;
    }

    public void setCategory(String paramString) {
        this.category = paramString;
    }

    public String getContent() {
        return this.content;
    }

    public void setTag(String paramString) {
        this.tag = paramString;
    }

    public String getCategory() {
        return this.category;
    }

    public void setImage(String paramString) {
        this.image = paramString;
    }

    public String getTag() {
        return this.tag;
    }

    public void setLink(String paramString) {
        this.link = paramString;
    }

    public String getImage() {
        return this.image;
    }

    public String getLink() {
        return this.link;
    }
}
