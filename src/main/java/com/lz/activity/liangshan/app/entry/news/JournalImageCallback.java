/*
 * When a pager picture finishes loading with a drawable, resizes the pager's first child to screen
 * width with it, then refreshes the pager adapter.
 */
package com.lz.activity.liangshan.app.entry.news;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;

import com.lz.activity.liangshan.core.util.ImageLoadCallback;

class JournalImageCallback implements ImageLoadCallback {
	final JournalPagerAdapter adapter;
	JournalImageCallback(JournalPagerAdapter adapter) {
		this.adapter=adapter;
	}
	@Override
	public void onImageLoaded(Drawable d, String url) {
		if (d == null) {
			Log.d("hu","111 " );
		}
		if (d != null) {
			// Targets child index 0, where JournalPagerAdapter inserts each newly created page.
			if (adapter.owner.pager != null
					&& adapter.owner.pager.getChildAt(0) != null) {
				adapter.owner.fitImageToWidth((ImageView) adapter.owner.pager.getChildAt(0), d);
			}
			
			Log.d("hu","222 " );
		}
		// Runs even when d is null; since getItemPosition returns POSITION_NONE, the pager
		// rebuilds its pages.
		adapter.notifyDataSetChanged();
	}
}
