/*
 * Holds one download record: its state and size as ints, a file path, a source url, a date and the
 * id of the paper it belongs to. attachDaoSession binds the bean to a session and caches that
 * session's DownloadedDao next to it.
 */
package com.renbevel.library.core.db.dbbean;

import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.DownloadedDao;

import java.util.Date;

public class Downloaded {
    private Long id;
    private int state;
    private String path;
    private int size;
    private String url;
    private Date date;
    private Long paperId;
    /**
     * Both are transient, so Java serialization skips them and a restored bean has no session
     * until attached again.
     */
    private transient DaoSession daoSession;
    private transient DownloadedDao dao;

    public Downloaded() {}
    /**
     * Arguments go in field order: id, state, path, size, url, date, paperId.
     */
    public Downloaded(Long paramLong1, int paramInt1, String paramString1, int paramInt2, String paramString2, Date paramDate, Long paramLong2) {
        this.id = paramLong1;
        this.state = paramInt1;
        this.path = paramString1;
        this.size = paramInt2;
        this.url = paramString2;
        this.date = paramDate;
        this.paperId = paramLong2;
    }

    public Long getId() {
        return id;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears the cached DAO as well, so the two fields never disagree.
        dao = daoSession != null ? daoSession.getDownloadedDao() : null;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public int getState() {
        return this.state;
    }

    public String getPath() {
        return this.path;
    }

    public int getSize() {
        return this.size;
    }

    public String getUrl() {
        return this.url;
    }

    public Date getDate() {
        return this.date;
    }

    public Long getPaperId() {
        return this.paperId;
    }

    public void setState(int param) {
        this.state = param;
    }

    public void setPath(String param) {
        this.path = param;
    }

    public void setSize(int param) {
        this.size = param;
    }

    public void setUrl(String param) {
        this.url = param;
    }

    public void setDate(Date param) {
        this.date = param;
    }

    public void setPaperId(Long param) {
        this.paperId = param;
    }
}
