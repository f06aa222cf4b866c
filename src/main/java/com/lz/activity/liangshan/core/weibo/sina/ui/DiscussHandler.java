package com.lz.activity.liangshan.core.weibo.sina.ui;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * Handler of the detail screen (getHandler). A message carrying {bitmap, view} sets the bitmap on
 * the view; other messages are ignored.
 */
class DiscussHandler extends Handler {
	final WeiboDiscussActivity activity;

	DiscussHandler(WeiboDiscussActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Anything other than a two-element {Bitmap, ImageView} array is dropped, so other senders
		// to this handler cannot crash it.
		if (msg.obj instanceof Object[]) {
			Object data[] = (Object[]) msg.obj;
			if (data.length == 2 && data[0] instanceof Bitmap && data[1] instanceof ImageView) {
				((ImageView) data[1]).setImageBitmap((Bitmap) data[0]);
			}
		}
	}
}
