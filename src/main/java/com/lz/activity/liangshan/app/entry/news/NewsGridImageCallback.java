/*
 * Receives a finished download for the journal grid. It puts the drawable, or the bg_logo
 * placeholder on failure, on the grid view tagged with the image URL, then redraws the grid.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

/**
 * 回调图片
 * 
 */
class NewsGridImageCallback implements ImageLoadCallback {
	final NewsGridAdapter adapter;

	NewsGridImageCallback(NewsGridAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onImageLoaded(Drawable imageDrawable,
			String imageUrl) {
		// The lookup uses the full URL that was passed to the loader, so it finds only views whose
		// tag equals that URL.
		ImageView imageView = (ImageView) adapter.task.gridView
				.findViewWithTag(imageUrl);
		// When no view carries the URL, neither branch runs and only the redraw below happens.
		if (imageDrawable == null && imageView != null) {
			imageView.setBackgroundResource(R.drawable.bg_logo);
		}
		if (imageDrawable != null && imageView != null) {
			imageView.setBackgroundDrawable(imageDrawable);
		}
		// Rebinds the whole grid each time an image finishes loading.
		adapter.notifyDataSetChanged();
	}
}
