/*
 * Recreates Convenience objects from a Parcel field by field; the framework-facing Creator methods
 * delegate to the typed readFromParcel and newArrayOf.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ConvenienceCreator implements Parcelable.Creator{

  public Convenience readFromParcel(Parcel source){
    // Reads six strings, then type, distance and count as ints; a Parcel has no field names, so
    // this order must match how the data was written.
    Convenience convenince = new Convenience();
    convenince.name = source.readString();
    convenince.address = source.readString();
    convenince.phone = source.readString();
    convenince.description = source.readString();
    convenince.url = source.readString();
    convenince.hours = source.readString();
    convenince.type = source.readInt();
    
    convenince.distance = source.readInt();
    convenince.count = source.readInt();
    return convenince;
  }

  public Convenience[] newArrayOf(int size){
    return new Convenience[size];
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
