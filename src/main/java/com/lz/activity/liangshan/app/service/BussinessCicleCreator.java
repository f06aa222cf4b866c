/*
 * Parcelable creator that rebuilds BussinessCicle objects from a Parcel and allocates typed arrays
 * of them for unparceling.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class BussinessCicleCreator implements Parcelable.Creator {
    public BussinessCicle createFromParcel(Parcel in) {
        return new BussinessCicle(in);
    }

    public BussinessCicle[] newArray(int size) {
        return new BussinessCicle[size];
    }
}
