/*
 * Rebuilds a PlateBean from a Parcel by reading id and six strings in the order
 * PlateBean.writeToParcel wrote them, leaving every other field at its default. The two overrides
 * delegate to the typed helpers.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class PlateBeanCreator implements Parcelable.Creator
{

    public PlateBean readPlateBean(Parcel paramParcel)
    {
        PlateBean localPlateBean = new PlateBean();
        // readLong yields a primitive, so the id is never null after unparceling.
        localPlateBean.setId(Long.valueOf(paramParcel.readLong()));
        localPlateBean.setName(paramParcel.readString());
        localPlateBean.setCode(paramParcel.readString());
        localPlateBean.setIcon(paramParcel.readString());
        localPlateBean.setDesc(paramParcel.readString());
        localPlateBean.setUrl(paramParcel.readString());
        localPlateBean.setColor(paramParcel.readString());
        return localPlateBean;
    }

    public PlateBean[] newPlateBeanArray(int paramInt)
    {
        return new PlateBean[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
        return readPlateBean(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
        return newPlateBeanArray(paramInt);
    }
}
