/*
 * Parcelable creator for Prize. createFromParcel leaves all the field reading to Prize's parcel
 * constructor, and newArray returns a Prize-typed array.
 */
package com.lz.activity.liangshan.app.service;

import android.os.Parcel;
import android.os.Parcelable;

final class PrizeCreator implements Parcelable.Creator {
    PrizeCreator() {
    }

    @Override
    public Prize createFromParcel(Parcel parcel) {
        return new Prize(parcel);
    }

    public Prize[] newPrizeArray(int size) {
        return new Prize[size];
    }

    @Override
    public Object[] newArray(int size) {
        return newPrizeArray(size);
    }
}
