/*
 * Caches a favourite row's text views and checkbox, with checked mirroring whether the row is
 * selected.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.CheckBox;
import android.widget.TextView;

public class FavouriteHolder{
  public TextView titleView;
  public TextView subtitleView;
  public TextView countView;
  public TextView dateView;
  public CheckBox checkBox;
  boolean checked;
}
