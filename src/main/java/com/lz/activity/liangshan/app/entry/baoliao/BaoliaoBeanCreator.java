/*
 * Rebuilds a BaoliaoBean from a Parcel by reading its five fields in the same order that
 * writeToParcel wrote them.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.os.Parcel;
import android.os.Parcelable;

final class BaoliaoBeanCreator implements Parcelable.Creator
{
    BaoliaoBeanCreator()
    {
    }

    @Override
    public Object createFromParcel(Parcel source)
    {
        // The reads follow writeToParcel: three strings (content, date, title), then the long
        // time, then the int type.
        BaoliaoBean bean = new BaoliaoBean();
        bean.content = source.readString();
        bean.date = source.readString();
        bean.title = source.readString();
        bean.time = source.readLong();
        bean.type = source.readInt();
        return bean;
    }

    @Override
    public Object[] newArray(int size)
    {
        return new Object[size];
    }
}
