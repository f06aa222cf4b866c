/*
 * Receives a loaded prize image and puts it on the ImageView in the detail layout whose tag equals
 * the image URL.
 */
package com.lz.activity.liangshan.app.entry;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.core.util.ImageCallback;

class PrizeDetailImageCallback implements ImageCallback {
	final PrizeRecordDetailActivity activity;
	
	PrizeDetailImageCallback(PrizeRecordDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onImageLoaded(Drawable bytes, String url) {
		ImageView imageV = (ImageView) activity.detailParent.findViewWithTag(url);

		if (bytes != null) {
			if (imageV != null) {
				imageV.setBackgroundDrawable(bytes);
			}
		} else {
			// A null image sets the default drawable on prizePic instead, whether or not a view
			// tagged with the URL was found.
			activity.prizePic.setBackgroundResource(R.drawable.topic);
		}
	}
}
