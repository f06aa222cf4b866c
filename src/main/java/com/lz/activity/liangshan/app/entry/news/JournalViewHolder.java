/*
 * Holds one journal grid cell's title and image views, plus the JournalGridAdapter passed in.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 期刊网格项的视图持有者
 */
class JournalViewHolder {

	TextView title;

	ImageView image;
	final JournalGridAdapter owner;

	JournalViewHolder(JournalGridAdapter owner) {
		this.owner = owner;
	}

}
