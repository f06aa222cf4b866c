/*
 * Handles the displayer's close event. The first child of the cached "container" frame layout is
 * made visible and focused again, the displayer's web view is released, and the container's
 * topmost child is removed. Nothing happens when the container has no children.
 */
package com.lz.activity.liangshan.app.entry.epaper.list;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.lz.activity.liangshan.app.entry.widget.DisplayListener;

class PaperContentCallback implements DisplayListener {
	final  EpaperLoadTask owner;

	PaperContentCallback(EpaperLoadTask owner) {
		this.owner =  owner;
	}

	@Override
	public void handle(Context activity) {
		FrameLayout epaperContainer = (FrameLayout) owner.dataService
				.getCache().get("container");

		if (epaperContainer.getChildAt(0) != null) {
			epaperContainer.getChildAt(0).setVisibility(View.VISIBLE);
			epaperContainer.getChildAt(0).requestFocus();
			owner.contentDisplayer.releaseWebView();

			epaperContainer.removeViewAt(epaperContainer.getChildCount() - 1);
		}
	}

}
