/*
 * Callbacks for the top toolbar, one for each index 0, 1 and 2 passed to setSelection.
 */
package com.renbevel.library.core.widget;

/**
 * 顶部工具条回调函数集合。
 */
public interface TopToolbarCallback {

	void onFirstTopItemSelected();

	void onSecondTopItemSelected();

	void onThirdTopItemSelected();

}
