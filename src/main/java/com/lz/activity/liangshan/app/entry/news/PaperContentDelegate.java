package com.lz.activity.liangshan.app.entry.news;

import com.lz.activity.liangshan.core.util.TaskCallback;
import com.lz.activity.liangshan.core.util.FileUtils;

/**
 * When the reader starts to slide in, it takes focus and shows the first plate. On an error it
 * restores the layout.
 */
class PaperContentDelegate implements TaskCallback {
	final PaperLoadTask owner;
	
	PaperContentDelegate(PaperLoadTask task){
		owner = task;
	}
	
	@Override
	public void onStart() {
		owner.displayer.requestFocus();
		owner.showPlate(0);
	}

	@Override
	public void onCancel() {
		FileUtils.hideLoadProgress();

	}

	@Override
	public void onFinish() {

	}

}
