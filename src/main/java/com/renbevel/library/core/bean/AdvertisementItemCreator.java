/*
 * Rebuilds AdvertisementItem objects from a Parcel for Android's Parcelable machinery: the untyped
 * createFromParcel and newArray overrides forward to typed helpers, and AdvertisementItem's Parcel
 * constructor does the reading.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.activity.liangshan.app.service.AdvertisementItem;

final class AdvertisementItemCreator implements Parcelable.Creator{
  public AdvertisementItem readFromParcel(Parcel source)
  {
      return new AdvertisementItem(source);
  }
  public AdvertisementItem[] newArrayOf(int size)
  {
      return new AdvertisementItem[size];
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
