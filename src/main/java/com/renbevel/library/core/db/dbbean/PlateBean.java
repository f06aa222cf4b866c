/*
 * Holds one plate: a basic set (id, name, code, icon, desc, url, color) that the seven-argument
 * constructor fills and writeToParcel writes, plus channel and item lists, a position, an eagerly
 * created PlateExtra, and plate-list fields that are set only through setters. PlateBeanCreator
 * reads the basic set back in the same order, so every other field is at its default after a
 * Parcel round trip.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.bean.NameValuePair;
import com.renbevel.library.core.bean.StoreInfo;

import java.util.List;

public class PlateBean implements Parcelable {
    /**
     * Starts at 0 because writeToParcel writes it with writeLong, which unboxes.
     */
    private Long id = 0L;
    private String name;
    private String code;
    private String icon;
    private String desc;
    private String url;
    private String color;
    /**
     * Raw lists kept by reference and never parceled.
     */
    private List channels;
    private List items;
    private int position;
    /**
     * Created with the bean and never replaced, so getExtra returns a non-null object that callers
     * change in place.
     */
    private PlateExtra extra = new PlateExtra();

    /**
     * Plate (版面) fields from the plate list: server plate id, page path, thumbnail, product name,
     * whether hot regions exist, the hot regions and the article list.
     */
    private String plateId;
    private String path;
    private String thumbnail;
    private String productName;
    private int isExistRegion;
    /**
     * getRegions and getArticles return these same lists rather than copies, so edits made through
     * them change the bean.
     */
    private List<StoreInfo> regions;
    private List<NameValuePair> articles;

    public PlateBean() {}
    /**
     * Leaves the lists, position and plate-list fields at their defaults; a null id passed here
     * must be replaced before parceling, since writeLong unboxes it.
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
        // The order must match PlateBeanCreator.readPlateBean; only these seven fields are
        // written.
        paramParcel.writeLong(this.id);
        paramParcel.writeString(this.name);
        paramParcel.writeString(this.code);
        paramParcel.writeString(this.icon);
        paramParcel.writeString(this.desc);
        paramParcel.writeString(this.url);
        paramParcel.writeString(this.color);
    }

    public static final Creator CREATOR = new PlateBeanCreator();

    public String getPlateId() {
        return this.plateId;
    }

    public void setPlateId(String plateId) {
        this.plateId = plateId;
    }

    public String getPath() {
        return this.path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getProductName() {
        return this.productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getIsExistRegion() {
        return this.isExistRegion;
    }

    public void setIsExistRegion(int isExistRegion) {
        this.isExistRegion = isExistRegion;
    }

    public List<StoreInfo> getRegions() {
        return this.regions;
    }

    public void setRegions(List<StoreInfo> regions) {
        this.regions = regions;
    }

    public List<NameValuePair> getArticles() {
        return this.articles;
    }

    public void setArticles(List<NameValuePair> articles) {
        this.articles = articles;
    }
}
