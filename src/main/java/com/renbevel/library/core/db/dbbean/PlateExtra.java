/*
 * Plain data holder with six nullable fields, a Long key and five Strings for the two ids, the
 * name, the logo path and the user level, each read and written through its own getter and setter
 * pair.
 */
package com.renbevel.library.core.db.dbbean;

/**
 * Subject (专题) of a paper, stored in WENDAO_SUBJECT; keyid is the local key, id the server id.
 */
public class PlateExtra {
    private Long keyid;
    private String id;
    private String paperId;
    private String name;
    private String logoPath;
    private String userLevel;

    /**
     * Leaves every field null, so keyid stays null until the full constructor or setKeyid supplies
     * one.
     */
    public PlateExtra() {}

    /**
     * Arguments follow the field order; five of the six are Strings, so swapping two of them
     * compiles and stores values in the wrong fields.
     */
    public PlateExtra(Long keyid, String id, String paperId, String name, String logoPath, String userLevel) {
        this.keyid = keyid;
        this.id = id;
        this.paperId = paperId;
        this.name = name;
        this.logoPath = logoPath;
        this.userLevel = userLevel;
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

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public String getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(String userLevel) {
        this.userLevel = userLevel;
    }
}
