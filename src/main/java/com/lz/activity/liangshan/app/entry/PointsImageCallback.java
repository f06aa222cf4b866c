/*
 * Draws a loaded picture on the points screen: it finds the ImageView in parentLayout whose tag
 * equals the picture's url and sets the picture as that view's background.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageCallback;

class PointsImageCallback implements ImageCallback {
	final MyPointsActivity activity;

	PointsImageCallback(final MyPointsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onImageLoaded(final Drawable imageDrawable, final String imageUrl) {
		final ImageView image = (ImageView) activity.parentLayout.findViewWithTag(imageUrl);
		// A failed load sets the placeholder on adsImage, not on the view found by the tag.
		if (imageDrawable == null) {
			activity.adsImage.setBackgroundResource(R.drawable.topic);
		} else {
			if (image != null) {
				image.setBackgroundDrawable(imageDrawable);
			}
		}
	}
}
