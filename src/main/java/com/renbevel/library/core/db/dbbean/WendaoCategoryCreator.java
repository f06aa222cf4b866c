/*
 * Rebuilds a WendaoCategory by reading the id and then the name, matching
 * WendaoCategory.writeToParcel, and hands out typed arrays for newArray.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class WendaoCategoryCreator implements Parcelable.Creator
{

    public WendaoCategory readCategory(Parcel paramParcel)
    {
        WendaoCategory localWendaoCategory = new WendaoCategory();
        // Must stay in step with the write order: the long first, then the string.
        localWendaoCategory.setId(paramParcel.readLong());
        localWendaoCategory.setName(paramParcel.readString());
        return localWendaoCategory;
    }

    public WendaoCategory[] newCategoryArray(int paramInt)
    {
        return new WendaoCategory[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
        return readCategory(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
        return newCategoryArray(paramInt);
    }
}
