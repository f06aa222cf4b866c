/*
 * Handles taps on the ToolbarTop tab at index 1, the second; the matching delegate callback is
 * onSecondTopTab.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class TopicTabClickListener implements View.OnClickListener {
	final ToolbarTop owner;

	TopicTabClickListener(ToolbarTop toolbartop) {
		owner = toolbartop;
	}

	@Override
	public void onClick(View view) {
		// The selection is updated before the optional delegate is told of the tap.
		owner.setSelection(1);
		if (owner.delegate != null)
			owner.delegate.onSecondTopTab();
	}
}
