/*
 * Stacks a MyGallery and a ScrollPageAdvertment in one RelativeLayout. Each constructor calls
 * init, which passes the ads view to the gallery, so the gallery's auto-scroll timer starts at
 * once. The ads view is added second and draws over the gallery.
 */
package com.lz.activity.liangshan.app.entry.fragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;

import com.lz.activity.liangshan.R;
import com.lz.activity.liangshan.app.entry.view.ScrollPageAdvertment;

public class MyGalleryParent extends RelativeLayout {

	public MyGalleryParent(Context context) {
		super(context);
		init(context);
	}

	public MyGalleryParent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public MyGalleryParent(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private MyGallery gallery;
	private ScrollPageAdvertment ads;
	public void init(Context context) {
		ads = new ScrollPageAdvertment(context);
		gallery = new MyGallery(context,ads);
		this.addView(gallery);
		this.addView(ads);
	}

	public ScrollPageAdvertment getAds() {
		return ads;
	}

	public MyGallery getGallery() {
		return gallery;
	}

	/**
	 * Only the field changes. The view added in init stays in the layout, and the gallery keeps
	 * the ads it was built with.
	 */
	public void setAds(ScrollPageAdvertment ads) {
		this.ads = ads;
	}
	
	public void setAdsParams(Context context ){
		RelativeLayout.LayoutParams layoutParams1 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, (int) context.getResources()
						.getDimension(R.dimen.twentyfive));
		layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		ads.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT);
		ads.setLayoutParams(layoutParams1);
	}

	public void setGallery(MyGallery gallery) {
		this.gallery = gallery;
	}

	
}
