package com.renbevel.library.core.view;

import android.os.Handler;
import android.os.Message;

/**
 * Moves the gallery selection on the UI thread for AutoGalleryTimerTask (what 0, arg1 = position).
 */
class AutoGalleryHandler extends Handler {
	final AutoGalleryWithViewPager gallery;

	AutoGalleryHandler(AutoGalleryWithViewPager gallery) {
		this.gallery = gallery;
	}

	/**
	 * Runs on the looper this handler was created on, so it must be built on the UI thread. Other
	 * what values are ignored.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			gallery.setSelection(msg.arg1);
			break;
		}
	}
}
