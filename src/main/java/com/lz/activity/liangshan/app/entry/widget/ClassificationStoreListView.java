/*
 * LinearLayout built from XML attributes that holds a SharedStateMarker handed in through its
 * setter.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassificationStoreListView extends LinearLayout {

	private SharedStateMarker delegate;

	public ClassificationStoreListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Each call replaces the stored delegate; null is stored as is.
	 */
	public void setClassificationListViewDelegate(SharedStateMarker del) {
		delegate = del;
	}

}
