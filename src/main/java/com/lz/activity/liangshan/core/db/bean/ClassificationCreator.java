/*
 * Rebuilds a Classification from a parcel by reading three ints (id, parentId, type) and then four
 * strings (parentName, imageUrl, district, businessCircle), assigning the fields directly. A
 * parcel is read sequentially, so whatever writes it must use exactly this order.
 */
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
        cl.parentName = source.readString();
        cl.imageUrl = source.readString();
        cl.district = source.readString();
        cl.businessCircle = source.readString();
        return cl;
    }

    @Override
    public Classification[] newArray(int size) {
        return new Classification[size];
    }

}
