/*
 * Caches one row's ad image and title views, with a reference to the owning
 * ClassificationAdsAdapter.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ClassificationAdsHolder {
  final ClassificationAdsAdapter owner;

  ImageView adImage;
  TextView adTitle;

  ClassificationAdsHolder(ClassificationAdsAdapter adapter) {
    this.owner = adapter;
  }

}
