package com.lz.activity.liangshan.core.util;

import android.graphics.drawable.Drawable;

/**
 * Receives the drawable together with its URL, so one callback can serve several loads.
 */
public interface ImageCallback {

	/**
	 * 回调函数，一般是渲染图片资源
	 * @param imageDrawable 要渲染的资源或图片
	 * @param imageUrl 图片的url
	 */
	public void onImageLoaded(Drawable imageDrawable, String imageUrl);
}
