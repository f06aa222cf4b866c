package com.lz.activity.liangshan.app.entry.view;

/**
 * Page events: a page becoming selected, and the last page being passed.
 */
public interface ScrollToScreenListener {
	public void onPagesFinished();

	public void onPageSelected(int item);
}
