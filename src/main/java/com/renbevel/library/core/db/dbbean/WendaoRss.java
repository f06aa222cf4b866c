/*
 * Holds an RSS item with a title, url, date and the id of its feed, and can be bound to a
 * DaoSession that caches its WendaoRssDao. writeToParcel writes id, title, url, the date as
 * milliseconds and feedId; the session fields are transient and are not written.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.WendaoRssDao;

import java.util.Date;

public class WendaoRss implements Parcelable {
    private Long id;
    private String title;
    private String url;
    /**
     * As in Paper, the date defaults to the epoch (0 ms), so writeToParcel can call getTime on a
     * freshly constructed bean.
     */
    private Date date = new Date(0L);
    private Long feedId;
    private transient DaoSession daoSession;
    private transient WendaoRssDao dao;

    public WendaoRss() {}
    /**
     * Uses the given date as is, replacing the epoch default, so a null date must be replaced
     * before parceling because writeToParcel calls getTime on it.
     */
    public WendaoRss(Long id, String title, String url, Date date, Long feedId) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.date = date;
        this.feedId = feedId;
    }

    public Long getId() {
        return id;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears dao, keeping the two fields consistent.
        dao = daoSession != null ? daoSession.getWendaoRssDao() : null;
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

    public void setFeedId(Long paramLong) {
        this.feedId = paramLong;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public String getUrl() {
        return this.url;
    }

    public Date getDate() {
        return this.date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Long getFeedId() {
        return this.feedId;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // writeValue keeps a null id or feedId null across the parcel, which writeLong could not
        // do.
        paramParcel.writeValue(this.id);
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.url);
        paramParcel.writeLong(this.date.getTime());
        paramParcel.writeValue(this.feedId);
    }

    /**
     * WendaoRssCreator has to read the five values in this same order.
     */
    public static final Creator CREATOR = new WendaoRssCreator();
}
