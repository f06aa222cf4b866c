/*
 * Shows a bitmap that was loaded off the UI thread. msg.obj must be an Object[] holding {Bitmap,
 * ImageView} in that order, as ImageLoadThread builds it.
 */
package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

class ImageHandler extends Handler {

	final WeiboWriteAndReport activity;

	ImageHandler(WeiboWriteAndReport activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		Object data[] = (Object[]) msg.obj;
		ImageView image = (ImageView) data[1];
		image.setImageBitmap((Bitmap) data[0]);
	}
}
