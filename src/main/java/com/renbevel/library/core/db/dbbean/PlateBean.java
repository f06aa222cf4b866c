package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Parcelable bean for a plate; only id, name, code, icon, desc, url and color go through the
 * parcel.
 */
public class PlateBean implements Parcelable {
    /**
     * Starts at 0 so an empty-constructed bean has an id to write.
     */
    private Long id = 0L;
    private String name;
    private String code;
    private String icon;
    private String desc;
    private String url;
    private String color;
    private List channels;
    private List items;
    /**
     * Position, the lists and extra are not parcelled, so a copy from PlateBeanCreator has them at
     * their defaults.
     */
    private int position;
    /**
     * Always created eagerly, so getExtra on a new bean returns an instance rather than null.
     */
    private PlateExtra extra = new PlateExtra();

    public PlateBean() {}
    /**
     * Leaves channels, items and position at their defaults and extra at a new instance.
     */
    public PlateBean(Long id, String name, String code, String icon, String desc, String url, String color) {
        this.id = id;
        this.name = name;
        this.code = code;
        this.icon = icon;
        this.desc = desc;
        this.url = url;
        this.color = color;
    }

    public PlateExtra getExtra() {
        return this.extra;
    }

    public void setPosition(int paramInt) {
        this.position = paramInt;
    }

    public void setId(Long paramLong) {
        this.id = paramLong;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public void setChannels(List paramList) {
        this.channels = paramList;
    }

    public Long getId() {
        return this.id;
    }

    public void setCode(String paramString) {
        this.code = paramString;
    }

    public void setItems(List paramList) {
        this.items = paramList;
    }

    public String getName() {
        return this.name;
    }

    public void setIcon(String paramString) {
        this.icon = paramString;
    }

    public String getCode() {
        return this.code;
    }

    public void setDesc(String paramString) {
        this.desc = paramString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getIcon() {
        return this.icon;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public String getDesc() {
        return this.desc;
    }

    public void setColor(String paramString) {
        this.color = paramString;
    }

    public String getUrl() {
        return this.url;
    }

    public String getColor() {
        return this.color;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // The write order must match PlateBeanCreator: id, name, code, icon, desc, url, color.
        paramParcel.writeLong(this.id);
        paramParcel.writeString(this.name);
        paramParcel.writeString(this.code);
        paramParcel.writeString(this.icon);
        paramParcel.writeString(this.desc);
        paramParcel.writeString(this.url);
        paramParcel.writeString(this.color);
    }

    /**
     * Framework entry point for rebuilding this type from a Parcel.
     */
    public static final Creator CREATOR = new PlateBeanCreator();
}
