/*
 * Stand-in for com.loopj.android.image.SmartImageView (android-smart-image-view), which no package
 * registry serves. Only the members the project calls are here. The image is really loaded, by
 * Universal Image Loader (on the class path).
 */
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** An ImageView that loads its picture from a URL in the background. */
public class SmartImageView extends ImageView {
	public SmartImageView(Context context) {
		super(context);
	}

	public SmartImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/** Loads the image at url into this view; the view keeps its current picture until it arrives. */
	public void setImageUrl(String url) {
		ImageLoader loader = ImageLoader.getInstance();
		// Inits the shared ImageLoader if unset; the library uses its own image cache instead.
		if (!loader.isInited()) {
			loader.init(ImageLoaderConfiguration.createDefault(getContext().getApplicationContext()));
		}
		loader.displayImage(url, this);
	}
}
