/*
 * Parcelable creator that rebuilds AdvertisementItem objects from a Parcel and allocates typed
 * arrays of them for unparceling.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class AdvertisementItemCreator implements Parcelable.Creator {
    public AdvertisementItem createFromParcel(Parcel in) {
        return new AdvertisementItem(in);
    }

    public AdvertisementItem[] newArray(int size) {
        return new AdvertisementItem[size];
    }
}
