/*
 * A prize record used both for a draw result and for the winners list. It moves across a Parcel as
 * one int followed by nine strings, read in the same order they are written. All dates and flags
 * stay as the strings received, so callers compare text rather than parsed values.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 奖品（抽奖结果与中奖记录），可通过 Parcel 传递
 */
public class Prize implements Parcelable {
    public int id;
    public String name;
    public String bigPic;
    public String beginTime;
    public String expireTime;
    public String cdkey;
    public String way;
    /**
     * Stored and parceled as plain text with no parsing.
     */
    public String detail;
    /**
     * "true" 表示已领取
     */
    public String isExchanged;
    /**
     * Kept as the raw string, like the other time fields.
     */
    public String date;

    /**
     * Presumably used by the platform to call the Parcel constructor when unbundling.
     */
    public static final Creator CREATOR = new PrizeCreator();

    public Prize() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public Prize(Parcel in) {
        id = in.readInt();
        name = in.readString();
        bigPic = in.readString();
        beginTime = in.readString();
        expireTime = in.readString();
        cdkey = in.readString();
        way = in.readString();
        detail = in.readString();
        isExchanged = in.readString();
        date = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Must stay in step with the constructor above: id, then name, bigPic, beginTime, expireTime,
     * cdkey, way, detail, isExchanged, date.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(bigPic);
        dest.writeString(beginTime);
        dest.writeString(expireTime);
        dest.writeString(cdkey);
        dest.writeString(way);
        dest.writeString(detail);
        dest.writeString(isExchanged);
        dest.writeString(date);
    }
}
