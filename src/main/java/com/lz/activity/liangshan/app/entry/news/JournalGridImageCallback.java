/*
 * Updates a grid cell when its thumbnail finishes loading, finding the ImageView in the owning
 * task's grid by the url tag.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class JournalGridImageCallback implements ImageLoadCallback {
	final JournalGridAdapter adapter;
	JournalGridImageCallback(JournalGridAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void onImageLoaded(Drawable d, String url) {
		ImageView img = (ImageView) adapter.owner.gridView.findViewWithTag(url);

		// A cell that is no longer found gets only the adapter refresh; a null drawable puts
		// bg_logo back on a found cell.
		if ((d == null) && (img != null)) {
			img.setBackgroundResource(R.drawable.bg_logo);
		}

		if ((d != null) && (img != null)) {
			img.setBackgroundDrawable(d);
		}

		adapter.notifyDataSetChanged();
	}

}
