/*
 * Loads one image in the background for the write-and-report screen and hands it to ImageHandler
 * for display. It checks the activity's imageLoader cache first. On a miss it downloads through
 * WeiboTextUtils.loadDrawable and stores the bitmap back in the cache, so a second request for the
 * same URL skips the network.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.weibo.sina.util.WeiboTextUtils;

import java.net.MalformedURLException;
import java.net.URL;

class ImageLoadThread extends Thread {
	/**
	 * 图片
	 */
	private ImageView image;

	/**
	 * 图片地址
	 */
	private String url;

	/**
	 * 处理器
	 */
	ImageHandler handler;

	final WeiboWriteAndReport activity;

	public ImageLoadThread(WeiboWriteAndReport activity, ImageHandler handler,
			ImageView image, String url) {
		this.activity = activity;
		this.image = image;
		this.url = url;
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		if (url != null) {
			Bitmap bitmap = activity.imageLoader.getBitmap(url);
			if (bitmap == null) {
				try {
					BitmapDrawable drawable = WeiboTextUtils
							.loadDrawable(new URL(url));
					if (drawable != null) {
						bitmap = drawable.getBitmap();
						activity.imageLoader.putBitmap(url, bitmap);
					}
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			}
			if (bitmap != null) {
				Message msg = new Message();
				// The order {bitmap, image} must match the indexes ImageHandler reads.
				msg.obj = new Object[] { bitmap, image };
				handler.sendMessage(msg);
			}
		}
	}

}
