/*
 * Rebuilds a WendaoArea by reading the id and then the name, matching WendaoArea.writeToParcel,
 * and hands out typed arrays for newArray.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class WendaoAreaCreator implements Parcelable.Creator
{

    public WendaoArea readArea(Parcel paramParcel)
    {
        WendaoArea localWendaoArea = new WendaoArea();
        // Must stay in step with the write order: the long first, then the string.
        localWendaoArea.setId(paramParcel.readLong());
        localWendaoArea.setName(paramParcel.readString());
        return localWendaoArea;
    }

    public WendaoArea[] newAreaArray(int paramInt)
    {
        return new WendaoArea[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
        return readArea(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
        return newAreaArray(paramInt);
    }
}
