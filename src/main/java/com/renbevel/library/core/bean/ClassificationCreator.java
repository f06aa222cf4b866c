/*
 * Restores a Classification from a Parcel by reading its fields directly; the raw Creator methods
 * forward to the typed helpers.
 */
package com.renbevel.library.core.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class ClassificationCreator implements Parcelable.Creator{
  public Classification readFromParcel(Parcel source){
      // Reads three ints, then two strings, in a fixed order; the parcel must have been written
      // with the same order and types, or every later field shifts.
      Classification category = new Classification();
      category.id = source.readInt();
      category.parentId = source.readInt();
      category.level = source.readInt();
      category.name = source.readString();
      category.description = source.readString();
      return category;
  
  }
  public Classification[] newArrayOf(int size){
      return new Classification[size];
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
