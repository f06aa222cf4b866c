/*
 * Callbacks fired by the bottom toolbar's tab click listeners after the highlight changes.
 */
package com.renbevel.library.core.widget;

/**
 * 底部工具条回调函数集合。
 */
public interface BottomToolbarCallback {

	void onHomeTabSelected();
	
	void onFirstTabSelected();
	
	void onSecondTabSelected();
	
	void onThirdTabSelected();
	
}
