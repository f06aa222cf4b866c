package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ClassificationCreator implements Parcelable.Creator<Classification> {

    @Override
    public Classification createFromParcel(Parcel source) {
        Classification cl = new Classification();
        cl.id = source.readInt();
        cl.parentId = source.readInt();
        cl.type = source.readInt();
        cl.name = source.readString();
        cl.logoPath = source.readString();
        cl.imgPath = source.readString();
        cl.summary = source.readString();
        cl.url = source.readString();
        cl.orderId = source.readInt();
        return cl;
    }

    @Override
    public Classification[] newArray(int size) {
        return new Classification[size];
    }

}
