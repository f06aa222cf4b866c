/*
 * Finishes a top-news slide once its picture arrives. The image view is found by tag under the
 * adapter's parent view; on success the caption and background are set, otherwise a default
 * advertisement image from the app's assets is shown.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.app.service.NewsChannelNews;
import com.lz.activity.liangshan.core.util.AsyncDrawableCallback;
import com.renbevel.library.core.location.BitmapUtils;

import java.lang.ref.SoftReference;

class NewsChannelTopNewsImageCallback implements AsyncDrawableCallback {
  final NewsChannelTopNewsAdapter owner;
  final NewsChannelTopNewsHolder holder;
  final NewsChannelNews news;
  NewsChannelTopNewsImageCallback(NewsChannelTopNewsAdapter adapter, NewsChannelTopNewsHolder holder, NewsChannelNews news) {
    this.owner = adapter;
    this.holder = holder;
    this.news = news;
  }

  @Override
  public void onImageLoaded(Drawable drawable, String tag) {
    ImageView imageView = (ImageView) owner.parentView.findViewWithTag(tag);
    if (drawable != null) {
      if (imageView != null) {
        // The caption is filled only after a successful load, prefixed with a space; a null title
        // becomes an empty string.
        holder.titleView.setText(" " + (news.title == null ? "" : news.title.toString()));
        imageView.setBackgroundDrawable(drawable);
        // After the tag is replaced with the holder, later lookups by the old tag no longer find
        // this view.
        imageView.setTag(holder);
      }
    } else {
      if(imageView!=null){
        // The fallback bitmap is read from assets again on every failed load.
        Bitmap defaultBitmap = BitmapUtils.loadAssetBitmap(owner.context,"default_advertisement.png");
        BitmapDrawable defaultDrawable = new BitmapDrawable(defaultBitmap);
        // defaultDrawable is still strongly held here, so get() returns that same drawable.
        imageView.setBackgroundDrawable(new SoftReference<BitmapDrawable>(defaultDrawable).get());
      }
    }
  }
}
