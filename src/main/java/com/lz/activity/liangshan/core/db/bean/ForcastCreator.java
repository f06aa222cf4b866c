/*
 * Rebuilds a Forcast object from an Android Parcel by reading eighteen strings into its fields,
 * one after another. Parcel values carry no field names, so inserting, dropping or reordering a
 * read here shifts every later string into the wrong field.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ForcastCreator implements Parcelable.Creator
{
  /**
   * Returns a plain Object array of the requested size rather than a Forcast array.
   */
  @Override
  public Object[] newArray(int _size)
  {
    return new Object[_size];
  }

  @Override
  public Object createFromParcel(Parcel _source)
  {
    Forcast object = new Forcast();
    // fields are read back in the order they were written to the parcel
    object.city = _source.readString();
    object.cityId = _source.readString();
    object.pTime = _source.readString();
    object.img1 = _source.readString();
    object.img2 = _source.readString();
    object.weather=_source.readString();
    object.temp1=_source.readString();
    object.temp2=_source.readString();
    object.temp=_source.readString();
    object.windDirection=_source.readString();
    object.windStrength=_source.readString();
    object.humidity=_source.readString();
    object.wse=_source.readString();
    object.time=_source.readString();
    object.isRadar=_source.readString();
    object.radar=_source.readString();
    object.dayIcon=_source.readString();
    object.nightIcon=_source.readString();
    return object;
  }
}
