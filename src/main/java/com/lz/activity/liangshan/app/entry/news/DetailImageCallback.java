/*
 * Takes the result of a background thumbnail load for the video detail screen and puts the image
 * into the detail task's image view. A null image leaves the view unchanged.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.graphics.drawable.Drawable;

import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class DetailImageCallback implements ImageLoadCallback {
	final VideoDetailTask detail;

	DetailImageCallback(VideoDetailTask paramVideoDetailTask) {
		this.detail = paramVideoDetailTask;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String url) {
		if ((drawable == null) && (this.detail.imageView != null)) {
			;
		}
		// The view can still be null if the load finishes before VideoDetailTask has assigned its
		// fields, so both values are checked.
		if ((drawable != null) && (this.detail.imageView != null)) {
			this.detail.imageView.setImageDrawable(drawable);
		}
	}
}
