/*
 * Handles taps on the first ToolbarTop tab: it selects index 0, logs the indicator bar's current
 * width, then calls onFirstTopTab when a delegate is set.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.View;

import com.lz.activity.liangshan.core.util.Logger;

class PaperTabClickListener implements View.OnClickListener {
	final ToolbarTop owner;

	PaperTabClickListener(ToolbarTop toolbartop) {
		owner = toolbartop;
	}

	@Override
	public void onClick(View view) {
		owner.setSelection(0);
		// The logged width is zero until the indicator bar has been laid out.
		Logger.logWarn((new StringBuilder("highlightImageViews width : "))
				.append(owner.indicatorBar.getWidth()).toString());
		if (owner.delegate != null)
			owner.delegate.onFirstTopTab();
	}
}
