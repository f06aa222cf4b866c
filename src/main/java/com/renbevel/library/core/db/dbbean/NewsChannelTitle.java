/*
 * Models a channel entry with two separate sets of fields: a display set (title, url, sortOrder,
 * type, icon, color, summary) that travels through a Parcel, and a channel set filled by the
 * eight-argument constructor and its setters. writeToParcel emits id and the display set, and
 * NewsChannelTitleCreator reads them back in the same order, so the channel set is dropped
 * whenever the object crosses a Parcel. type belongs to both sets: the constructor sets it and it
 * is also parceled.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

public class NewsChannelTitle implements Parcelable {
    /**
     * Defaults to 0 rather than null because writeToParcel writes it with writeLong, which
     * unboxes.
     */
    Long id = 0L;
    String title;
    String url;
    Integer sortOrder;
    Integer type;
    String icon;
    String color;
    String summary;
    /**
     * News channel (新闻频道) fields: server channel id, name, address, thumbnail, description,
     * update time and sequence number.
     */
    String channelId;
    String name;
    String address;
    String thumbnail;
    String desc;
    String updateTime;
    String sequenceNo;

    public NewsChannelTitle() {}

    /**
     * The arguments follow the NEWS_CHANNEL_TITLE columns: id, channelId, name, type, address,
     * desc, updateTime and sequenceNo.
     */
    public NewsChannelTitle(Long id, String channelId, String name, Integer type, String address, String desc, String updateTime, String sequenceNo) {
        // Fills id, type and the channel fields only; title, url, sortOrder, icon, color and
        // summary stay null.
        this.id = id;
        this.channelId = channelId;
        this.name = name;
        this.type = type;
        this.address = address;
        this.desc = desc;
        this.updateTime = updateTime;
        this.sequenceNo = sequenceNo;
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
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    public String getTitle() {
        return this.title;
    }

    public void setType(Integer paramInt) {
        this.type = paramInt;
    }

    public String getUrl() {
        return this.url;
    }

    public void setColor(String paramString) {
        this.color = paramString;
    }

    public Integer getType() {
        return this.type;
    }

    public String getColor() {
        return this.color;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // The write order must match NewsChannelTitleCreator.readChannelTitle field for field;
        // reordering one side alone shifts every later read.
        paramParcel.writeLong(this.id);
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.url);
        // A null sortOrder is written as 0 and comes back as 0, not null: a bean with sortOrder
        // null reads back with getSortOrder() equal to 0.
        paramParcel.writeInt(this.sortOrder == null ? 0 : this.sortOrder);
        // writeValue tags the value with its type, so a null type survives the round trip as null.
        paramParcel.writeValue(this.type);
        paramParcel.writeString(this.icon);
        paramParcel.writeString(this.color);
        paramParcel.writeString(this.summary);
    }

    /**
     * Android looks up this public static field by name to rebuild instances; it is declared with
     * the raw Creator type.
     */
    public static final Creator CREATOR = new NewsChannelTitleCreator();

    public String getChannelId() {
        return this.channelId;
    }

    public void setChannelId(String paramString) {
        this.channelId = paramString;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public String getAddress() {
        return this.address;
    }

    public void setAddress(String paramString) {
        this.address = paramString;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String paramString) {
        this.thumbnail = paramString;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setDesc(String paramString) {
        this.desc = paramString;
    }

    public String getUpdateTime() {
        return this.updateTime;
    }

    public void setUpdateTime(String paramString) {
        this.updateTime = paramString;
    }

    public String getSequenceNo() {
        return this.sequenceNo;
    }

    public void setSequenceNo(String paramString) {
        this.sequenceNo = paramString;
    }
}
