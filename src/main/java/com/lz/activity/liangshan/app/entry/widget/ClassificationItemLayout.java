/*
 * LinearLayout built from XML that holds paging state (current page, page size, data size) behind
 * plain getters and setters that store values unchecked.
 */
package com.lz.activity.liangshan.app.entry.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ClassificationItemLayout extends LinearLayout {

	/**
	 * Pages start at 1 and hold 8 items by default; dataSize starts at 0.
	 */
	private int currentPage = 1;
	private int pageSize = 8;
	private int dataSize = 0;

	public ClassificationItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	public int getDataSize() {
		return dataSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setCurrentPage(int currentPage) {
		this.currentPage = currentPage;
	}

	public void setDataSize(int dataSize) {
		this.dataSize = dataSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

}
