/*
 * Holds one news grid cell's title and image views, plus the NewsGridAdapter passed in.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 新闻网格项的视图持有者
 */
class NewsViewHolder {

	TextView title;

	ImageView image;

	final NewsGridAdapter adapter;

	NewsViewHolder(NewsGridAdapter adapter) {
		this.adapter = adapter;
	}
}
