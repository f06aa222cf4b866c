package com.lz.activity.liangshan.app.entry.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a grid cell's image and name, plus the label, key and data of the item it shows.
 */
class GridViewHolder {
  /**
   * The adapter that created this holder; set once in the constructor and never replaced.
   */
  final MicroPaperGridViewAdapter owner;
  
  ImageView image;
  TextView nameView;
  
  String label;
  Object key;
  Object data;
  
  GridViewHolder(MicroPaperGridViewAdapter adapter) {
    this.owner = adapter;
  }
}
