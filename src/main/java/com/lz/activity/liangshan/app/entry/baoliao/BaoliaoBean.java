/*
 * Parcelable record holding content, date, title, a long time and an int type, written to a Parcel
 * in a fixed order that BaoliaoBeanCreator reads back field by field.
 */
package com.lz.activity.liangshan.app.entry.baoliao;

import android.os.Parcel;
import android.os.Parcelable;

public class BaoliaoBean implements Parcelable
{
    public static final Creator CREATOR = new BaoliaoBeanCreator();
    public String content;
    public String date;
    public String title;
    public long time = 0;
    public int type = 0;

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The write order must match createFromParcel exactly, or the fields are read back
        // shifted.
        dest.writeString(content);
        dest.writeString(date);
        dest.writeString(title);
        dest.writeLong(time);
        dest.writeInt(type);
    }
}
