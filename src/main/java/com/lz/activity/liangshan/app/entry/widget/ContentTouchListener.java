/*
 * Touch listener that logs each action code and hides the ContentDisplyer's summary when a finger
 * lifts.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.view.MotionEvent;
import android.view.View;

import com.lz.activity.liangshan.core.util.Logger;

class ContentTouchListener implements android.view.View.OnTouchListener {
	final ContentDisplyer owner;

	ContentTouchListener(ContentDisplyer contentdisplyer) {
		owner = contentdisplyer;
	}

	@Override
	public boolean onTouch(View view, MotionEvent motionevent) {
		Logger.logWarn((new StringBuilder("action :")).append(
				motionevent.getAction()).toString());
		// Action 1 is MotionEvent.ACTION_UP. False is returned in both branches, so the touch
		// still reaches the view's other handlers.
		if (motionevent.getAction() == 1) {
			owner.hideSummary();
			return false;
		} else {
			return false;
		}
	}
}
