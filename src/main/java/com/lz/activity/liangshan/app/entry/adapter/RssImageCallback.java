/*
 * Completes an image request from RssImageAdapter by locating the gallery view whose tag equals
 * the requested url.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageViewCallback;

class RssImageCallback implements ImageViewCallback {
  final RssImageAdapter owner;

  RssImageCallback(RssImageAdapter context) {
    owner = context;
  }

  @Override
  public void onImageLoaded(Drawable drawable, String imageUrl) {
    Log.d("hu","imageDrawable = " + drawable + ";   =imageUrl = " + imageUrl);
    ImageView imageView = (ImageView) owner.gallery.findViewWithTag(imageUrl);
    // A view no longer carrying that url is left alone; a null drawable means the load failed and
    // shows bg_logo instead.
    if (imageView != null) {
      if (drawable != null) {
        imageView.setImageDrawable(drawable);
      } else {
        imageView.setImageResource(R.drawable.bg_logo);
      }
    }
  }
}
