/*
 * Applies an asynchronously loaded product image as the background of the ImageView in the owning
 * adapter's list view whose tag matches.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.TagDrawableCallback;

/**
 * 下载产品异步加载图片回调
 */
class DownProductImageCallback implements TagDrawableCallback {
  
  final DownProductAdapter owner;
  
  DownProductImageCallback(DownProductAdapter adapter){
    this.owner = adapter;
  }

  @Override
  public void onImageLoaded(Drawable drawable, String tag) {
    ImageView imageView = (ImageView) owner.listView.findViewWithTag(tag);
    // A view no longer found by tag is skipped, and a null drawable falls back to the bg_logo
    // resource.
    if (imageView != null) {
      if (drawable != null){
        imageView.setBackgroundDrawable(drawable);
      }else{
        imageView.setBackgroundResource(R.drawable.bg_logo);
      }
    }
  }
}
