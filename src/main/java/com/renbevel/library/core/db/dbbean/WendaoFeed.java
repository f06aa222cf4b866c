package com.renbevel.library.core.db.dbbean;

/**
 * Plain feed row; name, url, icon and description are nullable, and url can only be set through
 * the constructor.
 */
public class WendaoFeed {
    private String name;
    private String url;
    private String icon;
    private String description;
    private Long id;

    public WendaoFeed() {}
    /**
     * The arguments are, in order, name, url, icon, description and id.
     */
    public WendaoFeed(String paramString1, String paramString2, String paramString3, String paramString4, Long paramLong) {
        this.name = paramString1;
        this.url = paramString2;
        this.icon = paramString3;
        this.description = paramString4;
        this.id = paramLong;
    }

    public String getName() {
        return this.name;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public String getUrl() {
        return this.url;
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

    public Long getId() {
        return this.id;
    }
}
