/*
 * Represents a paper with counters, text content and three lists of areas, categories and topics,
 * plus a second group of product-list fields that are set only through setters. writeToParcel
 * writes id, the text and count fields, the date as milliseconds and the three lists, and
 * PaperCreator.readPaper reads them back in that order. The product-list fields and the DAO
 * session are not written, so they are back at their defaults after unparceling. attachDaoSession
 * binds the bean to a session and caches its PaperDao.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

import com.renbevel.library.core.db.green.DaoSession;
import com.renbevel.library.core.db.green.PaperDao;

import java.util.Date;
import java.util.List;

public class Paper implements Parcelable {
    private Long id;
    /**
     * The empty-string defaults give a bean built with the no-argument constructor a non-null
     * title and summary.
     */
    private String title = "";
    private String summary = "";
    private String url;
    /**
     * The epoch default lets writeToParcel call getTime on a bean whose date was never set.
     */
    private Date date = new Date(0L);
    private String author;
    private String source;

    /**
     * The counts start at 0 because writeToParcel writes them with writeInt, which unboxes and
     * needs a non-null value.
     */
    private Integer readCount = 0;
    private Integer commentCount = 0;
    private Integer favoriteCount = 0;
    private Integer shareCount = 0;

    private String content;
    /**
     * Raw lists; PaperCreator reads their elements with the WendaoArea, WendaoCategory and
     * WendaoTopic class loaders respectively.
     */
    private List areas;
    private List categories;
    private List topics;
    /**
     * Product (报纸) fields from the product list: name, cover paths, current volume, headline,
     * whether hot regions exist, plate count and type.
     */
    private String name;
    private String facepath;
    private String facepathIos;
    private String volumelId;
    private String volumelName;
    private String headline;
    /**
     * An int, so it is 0 until set and cannot be null; the same holds for plateNum and type.
     */
    private int isExistRegion;
    private int plateNum;
    private int type;
    /**
     * Transient and not parceled, so an unparceled Paper has no session until it is attached
     * again.
     */
    private transient DaoSession daoSession;
    private transient PaperDao paperDao;

    public Paper() {}
    /**
     * The arguments replace the field defaults as given, so date and all four counts must be
     * non-null before the bean is parceled, because writeToParcel calls getTime and writeInt on
     * them.
     */
    public Paper(Long id, String title, String summary, String url, Date date, String author, String source, Integer readCount,
            Integer commentCount, Integer favoriteCount, Integer shareCount, String content) {
        this.id = id;
        this.title = title;
        this.summary = summary;
        this.url = url;
        this.date = date;
        this.author = author;
        this.source = source;
        this.readCount = readCount;
        this.commentCount = commentCount;
        this.favoriteCount = favoriteCount;
        this.shareCount = shareCount;
        this.content = content;
    }

    public Long getId() {
        return id;
    }

    public void attachDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears paperDao as well, keeping the two fields consistent.
        paperDao = daoSession != null ? daoSession.getPaperDao() : null;
    }

    public void setReadCount(Integer count) {
        this.readCount = count;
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

    public void setAreas(List paramList) {
        this.areas = paramList;
    }

    public String getTitle() {
        return this.title;
    }

    public void setCommentCount(Integer paramInt) {
        this.commentCount = paramInt;
    }

    public void setSummary(String paramString) {
        this.summary = paramString;
    }

    public void setCategories(List paramList) {
        this.categories = paramList;
    }

    public String getSummary() {
        return this.summary;
    }

    public void setFavoriteCount(Integer paramInt) {
        this.favoriteCount = paramInt;
    }

    public void setUrl(String paramString) {
        this.url = paramString;
    }

    public void setTopics(List paramList) {
        this.topics = paramList;
    }

    public String getUrl() {
        return this.url;
    }

    public void setShareCount(Integer paramInt) {
        this.shareCount = paramInt;
    }

    public void setAuthor(String paramString) {
        this.author = paramString;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Date getDate() {
        return this.date;
    }

    public void setSource(String paramString) {
        this.source = paramString;
    }

    public String getAuthor() {
        return this.author;
    }

    public void setContent(String paramString) {
        this.content = paramString;
    }

    public String getSource() {
        return this.source;
    }

    public Integer getReadCount() {
        return this.readCount;
    }

    public Integer getCommentCount() {
        return this.commentCount;
    }

    public Integer getFavoriteCount() {
        return this.favoriteCount;
    }

    public Integer getShareCount() {
        return this.shareCount;
    }

    public String getContent() {
        return this.content;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // writeValue, unlike writeLong, accepts a null id and restores it as null.
        paramParcel.writeValue(this.id);
        paramParcel.writeString(this.title);
        paramParcel.writeString(this.summary);
        paramParcel.writeString(this.url);
        // Stored as epoch milliseconds; for example the default date goes out as 0 and readPaper
        // rebuilds it as new Date(0).
        paramParcel.writeLong(this.date.getTime());
        paramParcel.writeString(this.author);
        paramParcel.writeString(this.source);
        paramParcel.writeInt(this.readCount);
        paramParcel.writeInt(this.commentCount);
        paramParcel.writeInt(this.favoriteCount);
        paramParcel.writeInt(this.shareCount);
        paramParcel.writeString(this.content);

        // writeList accepts null and marks it, so a null list comes back as null from
        // readArrayList; the three lists are written last and read last.
        paramParcel.writeList(this.areas);
        paramParcel.writeList(this.categories);
        paramParcel.writeList(this.topics);
    }

    /**
     * PaperCreator has to mirror the writes above in the same order.
     */
    public static final Creator CREATOR = new PaperCreator();

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFacepath() {
        return this.facepath;
    }

    public void setFacepath(String facepath) {
        this.facepath = facepath;
    }

    public String getFacepathIos() {
        return this.facepathIos;
    }

    public void setFacepathIos(String facepathIos) {
        this.facepathIos = facepathIos;
    }

    public String getVolumelId() {
        return this.volumelId;
    }

    public void setVolumelId(String volumelId) {
        this.volumelId = volumelId;
    }

    public String getVolumelName() {
        return this.volumelName;
    }

    public void setVolumelName(String volumelName) {
        this.volumelName = volumelName;
    }

    public String getHeadline() {
        return this.headline;
    }

    public void setHeadline(String headline) {
        this.headline = headline;
    }

    public int getIsExistRegion() {
        return this.isExistRegion;
    }

    public void setIsExistRegion(int isExistRegion) {
        this.isExistRegion = isExistRegion;
    }

    public int getPlateNum() {
        return this.plateNum;
    }

    public void setPlateNum(int plateNum) {
        this.plateNum = plateNum;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
