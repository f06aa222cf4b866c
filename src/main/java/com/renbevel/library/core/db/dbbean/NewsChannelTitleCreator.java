/*
 * Rebuilds a NewsChannelTitle from a Parcel by reading id and the seven display fields in exactly
 * the order NewsChannelTitle.writeToParcel wrote them, assigning the package-private fields
 * directly. createFromParcel and newArray are the framework entry points and only delegate to the
 * typed helpers.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

final class NewsChannelTitleCreator implements Parcelable.Creator
{

    public NewsChannelTitle readChannelTitle(Parcel paramParcel)
    {
        NewsChannelTitle title = new NewsChannelTitle();
        title.id = paramParcel.readLong();
        title.title = paramParcel.readString();
        title.url = paramParcel.readString();
        // readInt always yields a number, so sortOrder is never null after unparceling.
        title.sortOrder = paramParcel.readInt();
        // Uses Integer's class loader with readValue to match the writeValue call, so a null type
        // comes back as null.
        title.type = (Integer) paramParcel.readValue(Integer.class.getClassLoader());
        title.icon = paramParcel.readString();
        title.color = paramParcel.readString();
        title.summary = paramParcel.readString();
        return title;
    }

    public NewsChannelTitle[] newChannelTitleArray(int paramInt)
    {
        return new NewsChannelTitle[paramInt];
    }

    @Override
    public Object createFromParcel(Parcel paramParcel)
    {
        return readChannelTitle(paramParcel);
    }

    @Override
    public Object[] newArray(int paramInt)
    {
        return newChannelTitleArray(paramInt);
    }
}
