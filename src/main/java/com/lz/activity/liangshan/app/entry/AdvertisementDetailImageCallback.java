/*
 * Shows the result of an asynchronous image load on the advertisement detail screen of the task's
 * activity. A loaded drawable is fitted to the view that carries the image's URL as its tag, and a
 * failed load puts a fallback background on picView.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageCallback;

/**
 * Receives an asynchronously loaded ad image and fits it into the view that is tagged with its
 * URL.
 */
class AdvertisementDetailImageCallback implements ImageCallback {

	final LoadAdvertisementDetailTask task;	
	AdvertisementDetailImageCallback(LoadAdvertisementDetailTask task) {
			super();
			this.task = task;
		}

		public void onImageLoaded(Drawable drawable, String s) {
			// Looked up by tag, so the result is null if the view is gone or now carries a
			// different URL.
			ImageView imageview = (ImageView) task.activity.contentLayout.findViewWithTag(s);
			if (drawable != null) {
				if (imageview != null) {
					task.activity.fitImageToScreen(imageview, drawable);
				}
			} else {
				// On failure the fallback always goes to picView, whether or not a tagged view was
				// found.
				task.activity.picView.setBackgroundResource(R.drawable.topic);
			}
		}
	}
