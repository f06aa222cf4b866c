/*
 * Caches a product row's name and image views together with the DownProductAdapter that owns the
 * row.
 */
package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public final class DownProductHolder {
  TextView productName;
  ImageView productImage;
  
  final DownProductAdapter owner;
  
  public DownProductHolder(DownProductAdapter adapter){
    this.owner = adapter;
  }
}
