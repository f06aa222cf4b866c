/*
 * Receives a decoded Bitmap in message.obj and shows it in the boot activity's image view, sized
 * to the full screen width. Messages are dropped when the image view or context is gone. A null
 * bitmap leaves the view unchanged.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.LinearLayout;

class BootImageHandler extends Handler {
	final BootActivity activity;

	BootImageHandler(BootActivity bootactivity) {
		super();
		activity = bootactivity;
	}

	public void handleMessage(Message message) {
		super.handleMessage(message);
		if (activity.bootImage == null) {
			return;
		}
		if (activity.context == null) {
			return;
		}
		Bitmap bitmap = (Bitmap) message.obj;
		if (bitmap != null) {
			int i = bitmap.getWidth();
			int j = bitmap.getHeight();
			int k = activity.context.getResources().getDisplayMetrics().widthPixels;
			// scale the image to the screen width, keeping its aspect ratio
			int l = (k * j) / i;
			// For example, a 480x800 bitmap on a 720-pixel-wide screen gets a height of
			// 720*800/480 = 1200 pixels.
			activity.bootImage.setLayoutParams(new LinearLayout.LayoutParams(k, l));
			activity.bootImage.setImageBitmap(bitmap);
		}
	}
}
