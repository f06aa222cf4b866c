/*
 * Plain data holder for one topic item, with a Long id and nine String fields such as title,
 * image, date, source, url and author. The eight-argument constructor delegates to the
 * ten-argument one with url and author set to null. Three alias setters write into the image, date
 * and abstract fields under other names, so values arriving under those names land in the same
 * fields the regular getters return.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * Item of a topic (专题条目), stored in WENDAO_TOPIC_ITEM; the table has no key.
 */
public class WendaoTopicItem {
    private String newsFlashId;
    private String image;
    private String title;
    private String abstractContent;
    private String idEnd;
    private String date;
    private String source;
    /**
     * Boxed, so an item can carry no id at all; both setId overloads write to this field.
     */
    private Long id;
    private String url;
    private String author;

    public WendaoTopicItem() {}

    public WendaoTopicItem(String newsFlashId, String image, String title, String abstractContent, String idEnd, String date, String source, Long id) {
        // Delegating keeps field assignment in one place; an item built this way has null url and
        // author until their setters run.
        this(newsFlashId, image, title, abstractContent, idEnd, date, source, id, null, null);
    }

    public WendaoTopicItem(String newsFlashId, String image, String title, String abstractContent, String idEnd, String date, String source, Long id, String url, String author) {
        this.newsFlashId = newsFlashId;
        this.image = image;
        this.title = title;
        this.abstractContent = abstractContent;
        this.idEnd = idEnd;
        this.date = date;
        this.source = source;
        this.id = id;
        this.url = url;
        this.author = author;
    }

    public String getNewsFlashId() {
        return newsFlashId;
    }

    public void setNewsFlashId(String newsFlashId) {
        this.newsFlashId = newsFlashId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAbstractContent() {
        return abstractContent;
    }

    public void setAbstractContent(String abstractContent) {
        this.abstractContent = abstractContent;
    }

    public String getIdEnd() {
        return idEnd;
    }

    public void setIdEnd(String idEnd) {
        this.idEnd = idEnd;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Takes a primitive that is boxed on assignment; a long or int argument selects this overload,
     * while a Long argument selects the one above.
     */
    public void setId(long id) {
        this.id = id;
    }

    /** summary is the abstract content. */
    public void setSummary(String summary) {
        // Shares its field with setAbstractContent, so whichever of the two runs last decides the
        // value getAbstractContent returns.
        this.abstractContent = summary;
    }

    /** imageUrl is the image column. */
    public void setImageUrl(String imageUrl) {
        this.image = imageUrl;
    }

    /** publishTime is the date column. */
    public void setPublishTime(String publishTime) {
        this.date = publishTime;
    }
}
