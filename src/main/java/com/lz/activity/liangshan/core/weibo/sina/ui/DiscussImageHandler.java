package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Same as ImageHandler, for the detail screen: sets the bitmap that DiscussImageLoadThread loaded.
 */
class DiscussImageHandler extends Handler {
	final WeiboDiscussActivity activity;

	DiscussImageHandler(WeiboDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Every message must carry the two-element array built by DiscussImageLoadThread.
		Object data[] = (Object[]) msg.obj;
		// This runs on the looper of the thread that made the handler, so the loader thread never
		// touches the view.
		ImageView image = (ImageView) data[1];
		image.setImageBitmap((Bitmap) data[0]);
	}
}
