/*
 * Finishes a background thumbnail load for one grid cell. It finds the image view whose tag equals
 * the reported URL, sets the image as that view's background, and falls back to the logo when the
 * image is null.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class GridImageCallback implements ImageLoadCallback {
	final VideoGridAdapter adapter;

	GridImageCallback(VideoGridAdapter videoGridAdapter) {
		this.adapter = videoGridAdapter;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		// If no view holds this tag, for example because the cell was rebound to another item, iv
		// is null and neither background is set.
		ImageView iv = (ImageView) this.adapter.task.gridView
				.findViewWithTag(url);
		if ((drawable == null) && (iv != null)) {
			iv.setBackgroundResource(R.drawable.bg_logo);
		}
		if ((drawable != null) && (iv != null)) {
			iv.setBackgroundDrawable(drawable);
		}
		// The grid is redrawn after every callback, even when no view matched.
		this.adapter.notifyDataSetChanged();
	}
}
