/*
 * Describes the entries of a wheel picker: their count, each index's title and the starting index.
 */
package com.lz.activity.liangshan.app.entry.adapter;

public interface WheelAdapter {

  public int getCount();

  public String getTitle(int index);

  public int getInitialIndex();
}
