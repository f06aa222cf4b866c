/*
 * Caches the title, date, image and more-button views of one news channel row, alongside the
 * owning NewsChannelItemAdapter.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

class NewsChannelItemHolder {
  final NewsChannelItemAdapter owner;

  TextView titleView;
  TextView dateView;
  ImageView image;
  ImageButton moreButton;

  NewsChannelItemHolder(NewsChannelItemAdapter adapter) {
    this.owner = adapter;
  }

}
