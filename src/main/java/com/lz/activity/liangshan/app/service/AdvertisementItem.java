/*
 * A flat advertisement record. The Parcel constructor rebuilds it from the exact sequence
 * writeToParcel emits: one int followed by seven strings. Any added field has to be written and
 * read at the same position in both.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 广告条目，可通过 Parcel 传递
 */
public class AdvertisementItem implements Parcelable {
    public int id;
    public String name;
    public String smallPic;
    public String bigPic;
    public String summary;
    public String publishDate;
    public String phone;
    public String storeId;

    /**
     * The creator is built from a separate class and is presumably expected to call the Parcel
     * constructor below.
     */
    public static final Creator CREATOR = new AdvertisementItemCreator();

    public AdvertisementItem() {
    }

    /**
     * Reads in writeToParcel's order; a mismatch shifts every later string into the wrong field.
     */
    public AdvertisementItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        smallPic = in.readString();
        bigPic = in.readString();
        summary = in.readString();
        publishDate = in.readString();
        phone = in.readString();
        storeId = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Strings may be null, and Parcel carries null strings through unchanged.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(smallPic);
        dest.writeString(bigPic);
        dest.writeString(summary);
        dest.writeString(publishDate);
        dest.writeString(phone);
        dest.writeString(storeId);
    }
}
