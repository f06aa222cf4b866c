/*
 * Caches a grid cell's thumbnail and title views so a recycled cell can be rebound without looking
 * them up again.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.widget.ImageView;
import android.widget.TextView;

class GridViewHolder {
	final VideoGridAdapter owner;
	public GridViewHolder(VideoGridAdapter videoGridAdapter) {
		this.owner = videoGridAdapter;
	}
	ImageView thumbView;
	TextView titleView;
}
