/*
 * Relays seek bar events from a ContentDisplyer to its contentDelegate, skipping each call while
 * no delegate is set. When dragging ends it keeps the displayer's page label and pageIndex in step
 * with the bar.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.widget.SeekBar;

class ContentSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final ContentDisplyer owner;

	ContentSeekBarListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int i, boolean flag) {
		if (owner.contentDelegate != null)
			owner.contentDelegate.onProgressChanged(i);
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar) {
		if (owner.contentDelegate != null)
			owner.contentDelegate.onStartTrackingTouch();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar) {
		// Releasing on the page already shown returns early, so the delegate is not told.
		if (owner.pageIndex == seekbar.getProgress()) {
			return;
		} else {
			// The label changes only when the new position has a plate name. For example, with
			// pageIndex 2, a drop at 5 and four names, the label stays as it was, but the delegate
			// is notified and pageIndex becomes 5.
			if (owner.plateNames != null
					&& seekbar.getProgress() < owner.plateNames.size()) {
				owner.nameView.setTag(Integer.valueOf(seekbar.getProgress()));
				owner.nameView.setText((CharSequence) owner.plateNames
						.get(seekbar.getProgress()));
			}
			if (owner.contentDelegate != null)
				owner.contentDelegate.onStopTrackingTouch();
			owner.pageIndex = seekbar.getProgress();
			return;
		}
	}
}
