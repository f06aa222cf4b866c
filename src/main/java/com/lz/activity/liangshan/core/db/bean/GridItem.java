/*
 * Public-field holder for one grid cell: labels, an icon or bitmap, a link, two untyped payloads
 * and a checked flag.
 */
package com.lz.activity.liangshan.core.db.bean;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

public class GridItem
{
  public String name;
  public String subtitle;
  public Drawable icon;
  public Bitmap bitmap;
  /** 点击后打开的地址 */
  public String url;
  public Object key;
  public Object data;
  /**
   * New items start checked.
   */
  public boolean checked = true;
}
