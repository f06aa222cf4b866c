/*
 * Plain holder for one row of DbHelper's wendaoDownload table: paper id, volumel id and name,
 * status, action and creation date. The no-argument constructor leaves the ints at 0 and the name
 * and date null. The six-argument constructor sets all six fields at once.
 */
package com.lz.activity.liangshan.core.db.bean;

import java.util.Date;

public class DownloadRecord {

    /**
     * Together with volumelId this forms wendaoDownload's primary key, so that table holds at most
     * one row per pair.
     */
    private int paperId;
    private int volumelId;
    private String volumelName;
    private int status;
    private int action;
    /**
     * The matching dateCreation column defaults to CURRENT_TIMESTAMP when an insert leaves it out.
     */
    private Date dateCreation;

    public DownloadRecord() {
    }

    public DownloadRecord(int paperId, int volumelId, String volumelName,
                          int status, int action, Date dateCreation) {
        this.paperId = paperId;
        this.volumelId = volumelId;
        this.volumelName = volumelName;
        this.status = status;
        this.action = action;
        this.dateCreation = dateCreation;
    }

    public int getPaperId() {
        return paperId;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setVolumelName(String volumelName) {
        this.volumelName = volumelName;
    }

    public void setDateCreation(Date dateCreation) {
        this.dateCreation = dateCreation;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public Date getDateCreation() {
        return dateCreation;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }

    public void setVolumelId(int volumelId) {
        this.volumelId = volumelId;
    }

    public int getVolumelId() {
        return volumelId;
    }

    public String getVolumelName() {
        return volumelName;
    }

}
