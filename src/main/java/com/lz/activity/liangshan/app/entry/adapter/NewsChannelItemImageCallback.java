/*
 * Delivers a loaded news thumbnail straight to the holder it was requested for, using bg_logo when
 * loading returned no drawable.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.graphics.drawable.Drawable;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class NewsChannelItemImageCallback implements ImageLoadCallback {
  final NewsChannelItemAdapter owner;
  final NewsChannelItemHolder holder;
  
  NewsChannelItemImageCallback(NewsChannelItemAdapter adapter, NewsChannelItemHolder holder) {
    this.owner = adapter;
    this.holder = holder;
  }

  @Override
  public void onImageLoaded(Drawable drawable, String imageUrl) {
    // A row reused for another item carries that item's url as its tag; the old image is dropped.
    if (holder.image != null && !imageUrl.equals(holder.image.getTag())) {
      return;
    }
    // These two checks are exclusive, so at most one background is set: the logo placeholder on
    // failure or the loaded drawable.
    if (drawable == null && holder.image != null) {
      holder.image.setBackgroundResource(R.drawable.bg_logo);
    }
    if (drawable != null && holder.image != null) {
      holder.image.setBackgroundDrawable(drawable);
    }
  }
}
