/*
 * Parcelable creator for StoreItem whose typed helpers back createFromParcel and newArray;
 * StoreItem's Parcel constructor reads the fields.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.lz.activity.liangshan.app.service.StoreItem;

final class StoreItemCreator implements Parcelable.Creator{
  public StoreItem readFromParcel(Parcel source){
    return new StoreItem(source);
  }
  public StoreItem[] newArrayOf(int size){
    return new StoreItem[size];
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
