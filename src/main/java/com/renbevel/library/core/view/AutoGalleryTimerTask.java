package com.renbevel.library.core.view;

import android.os.Message;

import java.util.TimerTask;

/**
 * Timer task that advances the gallery one item, wrapping to the first after the last. After the
 * user scrolled, one run pauses 10 seconds instead of moving. UI changes go through the handler.
 */
class AutoGalleryTimerTask extends TimerTask {
	final AutoGalleryWithViewPager gallery;

	AutoGalleryTimerTask(AutoGalleryWithViewPager gallery) {
		this.gallery = gallery;
	}

	@Override
	public void run() {
		// The sleep holds the timer thread, so later runs wait too. On interrupt userScrolling
		// stays set and the next run pauses again.
		if (gallery.userScrolling) {
			try {
				Thread.sleep(10000);
				gallery.userScrolling = false;
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		} else if (gallery.getAdapter() != null && gallery.getAdapter().getCount() > 1) {
			int index = gallery.getSelectedItemPosition() + 1;
			// Example: with 5 items and item 4 selected, index 5 wraps to 0. With one item or
			// none, nothing moves.
			if (index >= gallery.getAdapter().getCount()) {
				index = 0;
			}
			Message msg = gallery.handler.obtainMessage();
			msg.what = 0;
			msg.arg1 = index;
			gallery.handler.sendMessage(msg);
		}
	}
}
