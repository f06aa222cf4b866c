/*
 * A business circle record that travels by Parcel as an int id followed by its name, read back in
 * that same order.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 商圈，可通过 Parcel 传递
 */
public class BussinessCicle implements Parcelable {
    public int id;
    public String name;

    public static final Creator CREATOR = new BussinessCicleCreator();

    public BussinessCicle() {
    }

    public BussinessCicle(Parcel in) {
        id = in.readInt();
        name = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor: id first, then name.
     */
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
    }
}
