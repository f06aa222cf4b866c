/*
 * Parcelable creator for BussinessCicle: the framework calls createFromParcel and newArray, which
 * forward to the typed readFromParcel and newArrayOf, and BussinessCicle's constructor that takes
 * the Parcel reads the fields.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.activity.liangshan.app.service.BussinessCicle;

final class BussinessCicleCreator implements Parcelable.Creator
{
  public BussinessCicle readFromParcel(Parcel source)
  {
      return new BussinessCicle(source);
  }
  public BussinessCicle[] newArrayOf(int size)
  {
      return new BussinessCicle[size];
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
