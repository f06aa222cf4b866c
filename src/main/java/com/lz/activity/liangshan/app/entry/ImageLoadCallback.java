/*
 * Image-loader callback for the store detail screen: it finds the ImageView in contentLayout whose
 * tag equals the loaded image's tag and sets the drawable as its background.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageCallback;

class ImageLoadCallback
		implements
		ImageCallback {
	final LoadStoreDetailTask owner;

	ImageLoadCallback(LoadStoreDetailTask owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onImageLoaded(Drawable drawable, String tag) {
		ImageView picView = (ImageView) owner.activity.contentLayout
				.findViewWithTag(tag);
		// For a null drawable the default topic image goes on activity.picView rather than the
		// tagged view; if no view carries the tag, a loaded drawable is dropped.
		if (drawable != null) {
			if (picView != null) {
				picView.setBackgroundDrawable(drawable);
			}
		} else {
			// 设置处理失败的默认图片
			owner.activity.picView.setBackgroundResource(R.drawable.topic);
		}
	}
}
