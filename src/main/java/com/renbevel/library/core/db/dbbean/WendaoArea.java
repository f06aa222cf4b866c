/*
 * Holds an area as a primitive id and a name and makes it Parcelable, writing id then name for
 * WendaoAreaCreator to read back.
 */
package com.renbevel.library.core.db.dbbean;

import android.os.Parcel;
import android.os.Parcelable;

public class WendaoArea implements Parcelable {
    /**
     * Primitive, so it defaults to 0 and cannot be null.
     */
    private long id;
    private String name;

    public WendaoArea() {}
    /**
     * Takes the name before the id, the reverse of the field order.
     */
    public WendaoArea(String paramString, long paramLong) {
        this.name = paramString;
        this.id = paramLong;
    }

    public String getName() {
        return this.name;
    }

    public void setId(long paramLong) {
        this.id = paramLong;
    }

    public void setName(String paramString) {
        this.name = paramString;
    }

    public long getId() {
        return this.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel paramParcel, int paramInt) {
        // The long must come before the string because WendaoAreaCreator reads them in that order.
        paramParcel.writeLong(this.id);
        paramParcel.writeString(this.name);
    }

    public static final Creator CREATOR = new WendaoAreaCreator();
}
