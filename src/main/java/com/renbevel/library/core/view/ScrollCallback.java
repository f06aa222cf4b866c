package com.renbevel.library.core.view;

/**
 * ContentScrollViewGroup 切换到某一屏时的回调
 */
public interface ScrollCallback {
	/**
	 * @param screen 切换到的屏的下标
	 */
	public void onScrollToScreen(int screen);
}
