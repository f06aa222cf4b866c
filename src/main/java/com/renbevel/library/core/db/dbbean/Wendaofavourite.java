/*
 * Plain data holder for one favourite article: a nullable Long local key, a String id, title,
 * paper name, three path fields, a summary, a plate id, and a creation time held as a
 * java.util.Date. The ten-argument constructor takes these in field order, and each field can also
 * be replaced afterwards through its setter.
 */
package com.renbevel.library.core.db.dbbean;

import java.util.Date;

/**
 * Favourite article row of WENDAOFAVOURITE; dateCreation is stored as epoch milliseconds.
 */
public class Wendaofavourite {
    private Long keyid;
    private String id;
    private String title;
    private String paperName;
    private String favouritePath;
    private String originPath;
    private String internetpath;
    /**
     * The getter and setter pass this Date reference through without copying it, so a caller that
     * changes the returned object changes this entity's value too.
     */
    private Date dateCreation;
    private String summary;
    private String plateId;

    /**
     * Leaves every field null, including keyid and dateCreation.
     */
    public Wendaofavourite() {}

    /**
     * Argument order matters here because eight of the ten parameters are Strings; swapping two of
     * them compiles and stores values in the wrong fields.
     */
    public Wendaofavourite(Long keyid, String id, String title, String paperName, String favouritePath, String originPath, String internetpath, Date dateCreation, String summary, String plateId) {
        this.keyid = keyid;
        this.id = id;
        this.title = title;
        this.paperName = paperName;
        this.favouritePath = favouritePath;
        this.originPath = originPath;
        this.internetpath = internetpath;
        this.dateCreation = dateCreation;
        this.summary = summary;
        this.plateId = plateId;
    }

    public Long getKeyid() {
        return keyid;
    }

    public void setKeyid(Long keyid) {
        this.keyid = keyid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getFavouritePath() {
        return favouritePath;
    }

    public void setFavouritePath(String favouritePath) {
        this.favouritePath = favouritePath;
    }

    public String getOriginPath() {
        return originPath;
    }

    public void setOriginPath(String originPath) {
        this.originPath = originPath;
    }

    public String getInternetpath() {
        return internetpath;
    }

    public void setInternetpath(String internetpath) {
        this.internetpath = internetpath;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public String getPlateId() {
        return plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }
}
