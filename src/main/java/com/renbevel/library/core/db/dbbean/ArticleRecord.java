package com.renbevel.library.core.db.dbbean;

import java.util.Date;

/**
 * Plain article row holding an id and ten nullable columns; there are no defaults, so every field
 * starts as null.
 */
public class ArticleRecord {
    private Long id;
    private String title;
    private String url;
    private Date date;
    private String author;
    private String source;
    private String content;
    private String category;
    private String tag;
    private String image;
    private String link;

    public ArticleRecord() {}
    /**
     * The argument order is id, title, url, date, author, source, content, category, tag, image,
     * link; swapping two strings still compiles.
     */
    public ArticleRecord(Long paramLong, String title, String url, Date date, String author, String source, String content, String category, String tag, String image, String link) {
        this.id = paramLong;
        this.title = title;
        this.url = url;
        this.date = date;
        this.author = author;
        this.source = source;
        this.content = content;
        this.category = category;
        this.tag = tag;
        this.image = image;
        this.link = link;
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public void setDate(Date paramDate) {
        this.date = paramDate;
    }

    public String getTitle() {
        return this.title;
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
