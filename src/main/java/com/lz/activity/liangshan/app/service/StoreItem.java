/*
 * A store record passed between screens as a Parcel of one int followed by nine strings. The
 * Parcel constructor mirrors writeToParcel field for field. isVerify stays a string, so callers
 * test its text rather than a boolean.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商家，可通过 Parcel 传递
 */
public class StoreItem implements Parcelable {
    public int id;
    public String name;
    public String smallPic;
    public String bigPic;
    public String address;
    public String areaName;
    public String businessCircleName;
    public String summary;
    /**
     * Kept as text, so a check has to compare strings and cannot use a boolean test.
     */
    public String isVerify;
    public String phone;

    public static final Creator CREATOR = new StoreItemCreator();

    public StoreItem() {
    }

    /**
     * Reads in exactly the order writeToParcel writes; changing either one alone misreads every
     * later field.
     */
    public StoreItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        smallPic = in.readString();
        bigPic = in.readString();
        address = in.readString();
        areaName = in.readString();
        businessCircleName = in.readString();
        summary = in.readString();
        isVerify = in.readString();
        phone = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * id goes first as an int and the nine strings follow it, ending with phone.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(smallPic);
        dest.writeString(bigPic);
        dest.writeString(address);
        dest.writeString(areaName);
        dest.writeString(businessCircleName);
        dest.writeString(summary);
        dest.writeString(isVerify);
        dest.writeString(phone);
    }
}
