/*
 * Starts text pagination on the first global layout after the activity sets isVisible, when view
 * sizes are known. It runs TextPaginateTask on values[3] when values[9] is null or empty, and
 * PageSplitTask on values[3] and values[9] otherwise.
 */
package com.lz.activity.liangshan.app.entry;

import android.view.ViewTreeObserver;

import com.lz.activity.liangshan.core.util.Logger;

class ContentLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
	final ContentActivity activity;
	final String[] values;
	
	ContentLayoutListener(ContentActivity a, String[] values) {
		this.activity = a;
		this.values = values;
	}

	@Override
	public void onGlobalLayout() {
		if (activity.isVisible) {
			// Clearing the flag first keeps later layout passes, including those the new pages
			// cause, from starting a second task.
			activity.isVisible = !activity.isVisible;
			Logger.logDebug("on global layout 1");
			if ((values[9] == null) || values[9].equals("")) {
				Logger.logDebug("on global layout 2");
				new TextPaginateTask(activity).execute(new String[] { values[3] });
			} else {
				Logger.logDebug("on global layout 3");
				new PageSplitTask(activity).execute(new String[] {
						values[3],
						values[9] });
			}
		}
	}
}
