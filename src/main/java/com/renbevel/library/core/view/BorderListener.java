package com.renbevel.library.core.view;

/**
 * BorderScrollView 滚动到底部或顶部时的回调
 */
public interface BorderListener {
	/** 滚动到底部 */
	public void onBottom();

	/** 滚动到顶部 */
	public void onTop();
}
