/*
 * LinearLayout built from XML attributes that holds a SharedEventMarker handed in through its
 * setter.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassificationAdsListView extends LinearLayout {

	private SharedEventMarker delegate;

	public ClassificationAdsListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call replaces the stored delegate; null is stored as is.
	 */
	public void setClassificationListViewDelegate(SharedEventMarker del) {
		delegate = del;
	}

}
