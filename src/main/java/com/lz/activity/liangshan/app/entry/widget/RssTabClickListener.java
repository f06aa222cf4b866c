/*
 * Handles taps on the ToolbarTop tab at index 2, the third; the matching delegate callback is
 * onThirdTopTab.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

class RssTabClickListener implements View.OnClickListener {
	final ToolbarTop owner;

	RssTabClickListener(ToolbarTop toolbartop) {
		owner = toolbartop;
	}

	@Override
	public void onClick(View view) {
		// The selection is updated before the optional delegate is told of the tap.
		owner.setSelection(2);
		if (owner.delegate != null)
			owner.delegate.onThirdTopTab();
	}
}
