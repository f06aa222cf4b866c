/*
 * A district record carrying its business circles. The circle list is written with writeList, so
 * each BussinessCicle is flattened through its own Parcelable code.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 区域（含其下的商圈列表），可通过 Parcel 传递
 */
public class District implements Parcelable {
    public int id;
    public String name;
    public List<BussinessCicle> businessCircles;

    public static final Creator CREATOR = new DistrictCreator();

    public District() {
    }

    @SuppressWarnings("unchecked")
    public District(Parcel in) {
        id = in.readInt();
        name = in.readString();
        // The circle class's loader lets the list items be rebuilt, and a null list that was
        // written comes back as null.
        businessCircles = in.readArrayList(BussinessCicle.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // Writes each list element through Parcel's generic value writer, so the elements must be
        // Parcelable.
        dest.writeList(businessCircles);
    }
}
