/*
 * Holds one top-news item's title and image views, plus a loaded flag.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class NewsChannelTopNewsHolder {

  boolean loaded = true;

  TextView titleView;
  ImageView image;

}
