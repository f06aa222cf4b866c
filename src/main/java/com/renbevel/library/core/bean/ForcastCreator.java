/*
 * Rebuilds a Forcast from a Parcel through its setters; the untyped Creator methods forward to the
 * typed helpers.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ForcastCreator implements Parcelable.Creator{
    public Forcast readFromParcel(Parcel source){
    	// Reads six strings in the order Forcast.writeToParcel writes them; a mismatch would put
    	// values into the wrong fields.
    	Forcast forcast = new Forcast();
        forcast.setCode(source.readString());
        forcast.setDate(source.readString());
        forcast.setLow(source.readString());
        forcast.setHigh(source.readString());
        forcast.setWeek(source.readString());
        forcast.setText(source.readString());
    	return forcast;
    }
    public Forcast[] newArrayOf(int size){
        return new Forcast[size];
    }
    @Override
    public Object createFromParcel(Parcel source){
        return readFromParcel(source);
    }
    @Override
    public Object[] newArray(int size){
        return newArrayOf(size);
    }
}
