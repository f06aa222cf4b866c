package com.renbevel.library.core.db.dbbean;

/**
 * A volume (期次) row of VOLUME_BEAN: server id, paper id, name and publish date as text;
 * keyVid is the local autoincrement key. url, icon and description are not stored.
 */
public class WendaoFeed {
    private String id;
    private String paperId;
    private String name;
    private String publishDate;
    private Long keyVid;
    private String url;
    private String icon;
    private String description;

    public WendaoFeed() {}
    /**
     * The arguments are, in order, id, paperId, name, publishDate and keyVid.
     */
    public WendaoFeed(String paramString1, String paramString2, String paramString3, String paramString4, Long paramLong) {
        this.id = paramString1;
        this.paperId = paramString2;
        this.name = paramString3;
        this.publishDate = paramString4;
        this.keyVid = paramLong;
    }

    public String getName() {
        return this.name;
    }

    public void setId(String paramString) {
        this.id = paramString;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public void setIcon(String paramString) {
        this.icon = paramString;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setDescription(String paramString) {
        this.description = paramString;
    }

    public String getDescription() {
        return this.description;
    }

    public String getId() {
        return this.id;
    }

    public String getPaperId() {
        return this.paperId;
    }

    public void setPaperId(String paramString) {
        this.paperId = paramString;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public void setPublishDate(String paramString) {
        this.publishDate = paramString;
    }

    public Long getKeyVid() {
        return this.keyVid;
    }

    public void setKeyVid(Long paramLong) {
        this.keyVid = paramLong;
    }

    /** Id, name and url of the volume as a push feed. */
    public String getFeedId() {
        return this.id;
    }

    public String getFeedName() {
        return this.name;
    }

    public String getFeedUrl() {
        return this.url;
    }
}
