package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Forcast from a Parcel as exactly eighteen strings. The writing side must put eighteen
 * strings in the same sequence, or every later field shifts.
 */
final class ForcastCreator implements Parcelable.Creator
{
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
    object.first = _source.readString();
    object.second = _source.readString();
    object.third = _source.readString();
    object.fourth = _source.readString();
    object.fifth = _source.readString();
    object.sixth=_source.readString();
    object.seventh=_source.readString();
    object.eighth=_source.readString();
    object.ninth=_source.readString();
    object.tenth=_source.readString();
    object.eleventh=_source.readString();
    object.twelfth=_source.readString();
    object.thirteenth=_source.readString();
    object.fourteenth=_source.readString();
    object.fifteenth=_source.readString();
    object.sixteenth=_source.readString();
    object.seventeenth=_source.readString();
    object.eighteenth=_source.readString();
    return object;
  }
}
