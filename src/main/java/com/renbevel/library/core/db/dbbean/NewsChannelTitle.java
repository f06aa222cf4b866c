package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable bean for a news channel entry; the field order written in writeToParcel must match
 * the read order in NewsChannelTitleCreator.
 */
public class NewsChannelTitle implements Parcelable {
    /**
     * Starts at 0 rather than null so a bean built with the empty constructor has an id to write.
     */
    Long id = 0L;
    String title;
    String url;
    Integer sortOrder;
    String  type;
    String icon;
    String color;
    String summary;

    public NewsChannelTitle() {}

    /**
     * The fifth argument is stored as type; note that color comes before icon in the parameter
     * list.
     */
    public NewsChannelTitle(Long id, String title, String url, Integer sortOrder, String typo, String color, String icon,String summary) {
        this.id = id;
        this.title = title;
        this.url = url;
        this.sortOrder = sortOrder;
        this.type = typo;
        this.icon =icon;
        this.color = color;
        this.summary = summary;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setSortOrder(Integer paramInt) {
        this.sortOrder = paramInt;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setIcon(String paramString) {
        this.icon = paramString;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setSummary(String paramString) {
        this.summary = paramString;
    }

    public Integer getSortOrder() {
        return this.sortOrder;
    }

    public void setTitle(String paramString) {
        this.title = paramString;
    }

    public Long getId() {
        return this.id;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public void setType(String paramString) {
        this.type = paramString;
    }

    public String getUrl() {
        return this.url;
    }

    public void setColor(String paramString) {
        this.color = paramString;
    }

    public String getType() {
        return this.type;
    }

    public String getColor() {
        return this.color;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // Written in the same order NewsChannelTitleCreator reads: id, title, url, sortOrder,
        // type, icon, color, summary. Reordering one side alone shifts every later field.
        paramParcel.writeLong(this.id);
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.url);
        paramParcel.writeInt(this.sortOrder);
        paramParcel.writeString(this.type);
        paramParcel.writeString(this.icon);
        paramParcel.writeString(this.color);
        paramParcel.writeString(this.summary);
    }

    /**
     * Framework entry point for rebuilding this type from a Parcel.
     */
    public static final Creator CREATOR = new NewsChannelTitleCreator();
}
