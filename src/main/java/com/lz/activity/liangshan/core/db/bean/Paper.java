/*
 * Holds one paper's catalog data (ids, names, image paths, update date, version, pay flag, price
 * strings, counts, summary, category and order id) and carries it between Android components
 * through a Parcel. writeToParcel emits the fields in a fixed sequence, and the Parcel constructor
 * must read them back in exactly that sequence. The update date travels as a "yyyy-MM-dd" string.
 * The price and summary getters replace a null field with a default and store that default back.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class Paper implements Parcelable {

    /**
     * Android looks up this static field by name to rebuild Paper instances from a Parcel.
     */
    public static final Creator<Paper> CREATOR = new PaperCreator();
    private int id;
    private String name;
    private String logoPath;
    private String imgPath;
    private Date updateTime;
    private String versionId;
    private String versionName;
    private int pay;
    private String volumePrice;
    private String monthPrice;
    private String quarterPrice;
    private String semiyearlyPrice;
    private String yearPrice;
    private int isExistRegion;
    private int plateNum;
    private int type;
    private String summary;
    private List<Area> areas;
    private List<Category> categorys;
    private List topics;
    private Category category;
    private int orderId;

    public Paper() {
    }

    /**
     * The lists areas, categorys and topics stay null here. The category is a fresh Category
     * carrying only categoryid, with its other fields left at whatever Category's no-arg
     * constructor gives.
     */
    public Paper(int id, String name, String logoPath, String imgPath,
                 Date updateTime, String versionId, String versionName, int pay,
                 String volumePrice, String monthPrice, String quarterPrice,
                 String semiyearlyPrice, String yearPrice, int isExistRegion,
                 int plateNum, int type, String summary, int categoryid, int orderId) {
        super();
        this.id = id;
        this.name = name;
        this.logoPath = logoPath;
        this.imgPath = imgPath;
        this.updateTime = updateTime;
        this.versionId = versionId;
        this.versionName = versionName;
        this.pay = pay;
        this.volumePrice = volumePrice;
        this.monthPrice = monthPrice;
        this.quarterPrice = quarterPrice;
        this.semiyearlyPrice = semiyearlyPrice;
        this.yearPrice = yearPrice;
        this.isExistRegion = isExistRegion;
        this.plateNum = plateNum;
        this.type = type;
        this.summary = summary;
        category = new Category();
        category.setId(categoryid);
        this.orderId = orderId;
    }

    /**
     * The reads must match writeToParcel one for one. Inserting, removing or reordering a field on
     * only one side shifts every later value into the wrong field. The three lists are never
     * transferred, so a copy built here has them null.
     */
    public Paper(Parcel in) {
        id = in.readInt();
        name = in.readString();
        logoPath = in.readString();
        imgPath = in.readString();
        // Only the calendar day survives the round trip. A time written at 14:30 comes back as
        // midnight of the same day, using the default time zone on both sides.
        String updateTime = in.readString();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            this.updateTime = updateTime == null ? null : sdf.parse(updateTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        versionId = in.readString();
        versionName = in.readString();
        pay = in.readInt();
        volumePrice = in.readString();
        monthPrice = in.readString();
        quarterPrice = in.readString();
        semiyearlyPrice = in.readString();
        yearPrice = in.readString();
        isExistRegion = in.readInt();
        plateNum = in.readInt();
        type = in.readInt();
        summary = in.readString();
        // This pairs with writeParcelable in writeToParcel, and a null category written there is
        // read back as null. Category's class loader is passed so the nested object can be
        // instantiated.
        category = in.readParcelable(Category.class.getClassLoader());
        orderId = in.readInt();
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setLogoPath(String logoPath) {
        this.logoPath = logoPath;
    }

    public void setUpdateTime(Date updateTime) {
        this.updateTime = updateTime;
    }

    public Category getCategory() {
        return category;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    /**
     * Once this getter has been called, a null summary becomes "" and stays that way. After that,
     * toString shows '' instead of null.
     */
    public String getSummary() {
        if (summary == null) {
            summary = "";
        }
        return summary;
    }

    public void setPlateNum(int plateNum) {
        this.plateNum = plateNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogoPath() {
        return logoPath;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    /**
     * Zero tells Android the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVersionId(String versionId) {
        this.versionId = versionId;
    }

    public int getPay() {
        return pay;
    }

    /**
     * Like the other four price getters, this one turns a null price into "0" and stores it. Until
     * a getter runs, the field can still be null, and writeToParcel and toString see that raw
     * value.
     */
    public String getVolumePrice() {
        if (volumePrice == null) {
            volumePrice = "0";
        }
        return volumePrice;
    }

    public String getMonthPrice() {
        if (monthPrice == null) {
            monthPrice = "0";
        }
        return monthPrice;
    }

    public String getQuarterPrice() {
        if (quarterPrice == null) {
            quarterPrice = "0";
        }
        return quarterPrice;
    }

    public String getSemiyearlyPrice() {
        if (semiyearlyPrice == null) {
            semiyearlyPrice = "0";
        }
        return semiyearlyPrice;
    }

    public String getYearPrice() {
        if (yearPrice == null) {
            yearPrice = "0";
        }
        return yearPrice;
    }

    public int getIsExistRegion() {
        return isExistRegion;
    }

    public int getPlateNum() {
        return plateNum;
    }

    public int getType() {
        return type;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgPath() {
        return imgPath;
    }

    public Date getUpdateTime() {
        return updateTime;
    }

    /**
     * No constructor or setter in this class assigns categorys, areas or topics. Unless something
     * else sets them, these getters return null rather than an empty list.
     */
    public List<Category> getCategorys() {
        return categorys;
    }

    public List<Area> getAreas() {
        return areas;
    }

    /**
     * This method reads the fields directly rather than through the getters. A price or summary
     * that has not yet gone through its getter prints as null, not "0" or "".
     */
    @Override
    public String toString() {
        return "Paper{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", logoPath='" + logoPath + '\'' +
                ", imgPath='" + imgPath + '\'' +
                ", updateTime=" + updateTime +
                ", versionId='" + versionId + '\'' +
                ", versionName='" + versionName + '\'' +
                ", pay=" + pay +
                ", volumePrice='" + volumePrice + '\'' +
                ", monthPrice='" + monthPrice + '\'' +
                ", quarterPrice='" + quarterPrice + '\'' +
                ", semiyearlyPrice='" + semiyearlyPrice + '\'' +
                ", yearPrice='" + yearPrice + '\'' +
                ", isExistRegion=" + isExistRegion +
                ", plateNum=" + plateNum +
                ", type=" + type +
                ", summary='" + summary + '\'' +
                ", category=" + category +
                ", categorys=" + categorys +
                ", areas=" + areas +
                ", topics=" + topics +
                '}';
    }

    public List getTopics() {
        return topics;
    }

    public String getVersionId() {
        return versionId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(logoPath);
        dest.writeString(imgPath);
        // A new formatter is created for each call instead of sharing one. Its pattern must stay
        // identical to the one in the Parcel constructor, or the parse there fails and the date is
        // dropped.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String updateTime = this.updateTime == null ? null : sdf.format(this.updateTime);
        dest.writeString(updateTime);
        dest.writeString(versionId);
        dest.writeString(versionName);
        dest.writeInt(pay);
        dest.writeString(volumePrice);
        dest.writeString(monthPrice);
        dest.writeString(quarterPrice);
        dest.writeString(semiyearlyPrice);
        dest.writeString(yearPrice);
        dest.writeInt(isExistRegion);
        dest.writeInt(plateNum);
        dest.writeInt(type);
        // Raw fields are written, so null prices and summary are preserved as null across the
        // parcel.
        dest.writeString(summary);
        // A flags value of 0 means no special write options for the nested category.
        dest.writeParcelable(category, 0);
        dest.writeInt(orderId);
    }

}
