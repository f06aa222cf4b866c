/*
 * Creator that unparcels District objects by passing the Parcel to District's own constructor;
 * createFromParcel and newArray forward to the typed helpers.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.activity.liangshan.app.service.District;

final class DistrictCreator implements Parcelable.Creator
{
  public District readFromParcel(Parcel source)
  {
      return new District(source);
  }
  public District[] newArrayOf(int size)
  {
      return new District[size];
  }
  @Override
  public Object createFromParcel(Parcel source)
  {
      return readFromParcel(source);
  }
  @Override
  public Object[] newArray(int size)
  {
      return newArrayOf(size);
  }
}
