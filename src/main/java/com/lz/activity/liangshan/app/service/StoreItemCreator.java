/*
 * Parcelable creator for StoreItem. createFromParcel passes the parcel to StoreItem's own
 * constructor, which does the reading, and newArray returns a StoreItem-typed array of the given
 * size.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class StoreItemCreator implements Parcelable.Creator {
    StoreItemCreator() {
    }

    @Override
    public StoreItem createFromParcel(Parcel parcel) {
        return new StoreItem(parcel);
    }

    public StoreItem[] newStoreItemArray(int size) {
        return new StoreItem[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newStoreItemArray(size);
    }
}
