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
		// A row reused for another item carries that item's url as its tag; the late picture is
		// dropped.
		if (imageUrl != null && !imageUrl.equals(holder.image.getTag())) {
			return;
		}
		if (imageDrawable != null) {
			holder.image.setImageDrawable(imageDrawable);
		} else {
			holder.image.setImageResource(R.drawable.topic);
		}
	}
}
