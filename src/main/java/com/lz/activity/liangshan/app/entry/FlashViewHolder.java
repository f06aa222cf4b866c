/*
 * Caches a flash row's title, summary and image views, plus the FlashAdapter that created the
 * holder.
 */
package com.lz.activity.liangshan.app.entry;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 快报列表项的视图缓存
 * 
 */
class FlashViewHolder {
	TextView summary;
	final FlashPaperActivity.FlashAdapter adapter;
	ImageView image;
	TextView title;

	FlashViewHolder(final FlashPaperActivity.FlashAdapter adapter) {
		this.adapter = adapter;
	}
}
