/*
 * On handle, clears the shared HotRegionTask.forceRefresh flag and then finishes the
 * PreviewActivity. The context argument is not used.
 */
package com.lz.activity.liangshan.app.entry;

import android.content.Context;

import com.lz.activity.liangshan.app.entry.news.HotRegionTask;
import com.lz.activity.liangshan.app.entry.widget.DisplayListener;

class PreviewDismissListener implements DisplayListener {

	final PreviewActivity activity;
	
	PreviewDismissListener(PreviewActivity activity) {
		super();
		this.activity = activity;
	}
	
	@Override
	public void handle(Context context) {
		HotRegionTask.forceRefresh = false;
		activity.finish();
	}

}
