package com.renbevel.library.core.db.dbbean;

/**
 * Volume (期次) of a pushed product update: id, name and date as sent by the server.
 */
public class VolumeBean {
    /**
     * There is no key field. date is kept as the raw string and never parsed here, so its format
     * is whatever was set.
     */
    private String id;
    private String name;
    private String date;

    public VolumeBean() {}

    public VolumeBean(String id, String name, String date) {
        this.id = id;
        this.name = name;
        this.date = date;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
