package com.lz.activity.liangshan.core.db.bean;

import android.graphics.drawable.Drawable;

public class GridItem
{
  public String name;
  public String subtitle;
  public Drawable icon;
  /**
   * New items start checked; set this to false to show an item unchecked.
   */
  public boolean checked = true;
}
