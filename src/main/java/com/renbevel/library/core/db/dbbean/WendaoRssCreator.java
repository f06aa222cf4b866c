/*
 * Rebuilds WendaoRss objects from a Parcel for Android's Parcelable machinery. createFromParcel
 * and newArray only delegate to the typed helpers, and because the Creator is raw, both hand back
 * WendaoRss values typed as Object.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Date;

final class WendaoRssCreator implements Parcelable.Creator {

    /**
     * 将数据从parcel容器中取出，重新创建Rss对象
     *
     * @param parcel
     * @return
     */
    public WendaoRss readRss(Parcel parcel) {
        // The parcel is read strictly in order: id, title, url, date, feedId. It must have been
        // written with the same order and types, or every later field receives the wrong data.
        WendaoRss rss = new WendaoRss();
        // readValue reads a type-tagged value, so id and feedId can come back null, while the date
        // is a raw long and always becomes a Date.
        rss.setId((Long) parcel.readValue(null));
        rss.setTitle(parcel.readString());
        rss.setUrl(parcel.readString());
        rss.setDate(new Date(parcel.readLong()));
        rss.setFeedId((Long) parcel.readValue(null));
        return rss;
    }

    /**
     * 构建Rss[]数组
     *
     * @param size
     * @return
     */
    public WendaoRss[] newRssArray(int size) {
        return new WendaoRss[size];
    }

    @Override
    public Object createFromParcel(Parcel source) {
        return readRss(source);
    }

    @Override
    public Object[] newArray(int size) {
        return newRssArray(size);
    }
}
