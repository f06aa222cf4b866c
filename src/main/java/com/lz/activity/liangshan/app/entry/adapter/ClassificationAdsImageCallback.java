/*
 * Receives an asynchronously loaded drawable and sets it on the ImageView inside the given
 * container whose tag equals the load's tag.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.util.AsyncDrawableCallback;

class ClassificationAdsImageCallback implements AsyncDrawableCallback {
  final ClassificationAdsAdapter owner;
  final ViewGroup container;

  ClassificationAdsImageCallback(ClassificationAdsAdapter adapter,
                                 ViewGroup container) {
    this.owner = adapter;
    this.container = container;
  }

  @Override
  public void onImageLoaded(Drawable drawable, String tag) {
    ImageView imageView = (ImageView) container.findViewWithTag(tag);
    // If the load returned null or no view in the container still carries the tag, nothing
    // changes.
    if (drawable != null) {
      if (imageView != null) {
        imageView.setImageDrawable(drawable);
      }
    }
  }
}
