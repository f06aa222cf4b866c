package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.AsyncDrawableCallback;

/**
 * Puts a loaded advertisement picture into a row, or the placeholder when loading failed.
 */
class AdvertisementImageCallback implements AsyncDrawableCallback {
	final AdvertisementAdapter adapter;
	final AdvertisementViewHolder holder;

	AdvertisementImageCallback(final AdvertisementAdapter adapter, final AdvertisementViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onImageLoaded(final Drawable imageDrawable, final String imageUrl) {
		if (imageDrawable != null) {
			// The holder is not checked against the image tag, so a recycled row may receive a
			// late picture for an earlier item.
			holder.image.setImageDrawable(imageDrawable);
		} else {
			holder.image.setImageResource(R.drawable.topic);
		}
	}
}
