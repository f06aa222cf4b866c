/*
 * Parcelable creator that rebuilds District objects from a Parcel and allocates typed arrays of
 * them.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class DistrictCreator implements Parcelable.Creator {
    public District createFromParcel(Parcel in) {
        return new District(in);
    }

    public District[] newArray(int size) {
        return new District[size];
    }
}
