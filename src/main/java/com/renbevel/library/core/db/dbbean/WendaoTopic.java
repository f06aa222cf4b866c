/*
 * Holds a topic with a name, summary and id, parcels them as id, name and summary, and can be
 * attached to a DaoSession that caches its WendaoTopicDao. PaperCreator reads Paper's topic list
 * with WendaoTopic's class loader, so these objects also travel inside a Paper parcel.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.WendaoTopicDao;

public class WendaoTopic implements Parcelable {
    private String name;
    private String summary;
    private Long id;
    private transient DaoSession daoSession;
    private transient WendaoTopicDao dao;

    public WendaoTopic() {}
    /**
     * Arguments are name, summary and then id, so the id comes last.
     */
    public WendaoTopic(String paramString1, String paramString2, Long paramLong) {
        this.name = paramString1;
        this.summary = paramString2;
        this.id = paramLong;
    }

    public String getName() {
        return this.name;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        dao = daoSession != null ? daoSession.getWendaoTopicDao() : null;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String paramString) {
        this.summary = paramString;
    }

    public Long getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // writeLong unboxes the id, so it must be set before parceling; the no-argument
        // constructor leaves it null.
        paramParcel.writeLong(this.id);
        paramParcel.writeString(this.name);
        paramParcel.writeString(this.summary);
    }

    /**
     * WendaoTopicCreator has to read id, name and summary in this order.
     */
    public static final Creator CREATOR = new WendaoTopicCreator();
}
