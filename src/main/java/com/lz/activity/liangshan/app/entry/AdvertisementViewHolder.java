/*
 * Caches one advertisement row's title, summary, date and image views so reused rows skip
 * findViewById.
 */
package com.lz.activity.liangshan.app.entry;

import android.widget.ImageView;
import android.widget.TextView;

class AdvertisementViewHolder {
	final AdvertisementAdapter adapter;
	TextView date;
	ImageView image;
	TextView summary;

	TextView title;

	AdvertisementViewHolder(final AdvertisementAdapter adapter) {
		this.adapter = adapter;
	}
}
