/*
 * Acts as the Parcel factory for Paper. createFromParcel hands the parcel to the Paper(Parcel)
 * constructor, leaving any field reading to that constructor, and newArray returns a typed Paper
 * array of the given size.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PaperCreator implements Parcelable.Creator
{
  public Paper createPaper(Parcel parcel)
  {
    return new Paper(parcel);
  }

  public Paper[] newPaperArray(int size)
  {
    return new Paper[size];
  }

  @Override
  public Object createFromParcel(Parcel parcel)
  {
    return createPaper(parcel);
  }

  @Override
  public Object[] newArray(int size)
  {
    return newPaperArray(size);
  }
}
